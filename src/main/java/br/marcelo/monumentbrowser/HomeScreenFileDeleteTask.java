/*
 * Deletes the file holding the home screen URL, ignoring whether the delete succeeded, and then
 * sets the given input field to not activated.
 */
package br.marcelo.monumentbrowser;

import com.weldedex.ui.InputField;

final class HomeScreenFileDeleteTask implements Runnable {
    private MainActivity activity;
    private InputField view;

    HomeScreenFileDeleteTask(MainActivity activity, InputField view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void run() {
        this.activity.getHomeScreenUrlFile().delete();
        this.view.setActivated(false);
    }
}
