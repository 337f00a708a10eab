/*
 * Marks the held input field as activated, the same state that HomeScreenFileDeleteTask sets back
 * to false.
 */
package br.marcelo.monumentbrowser;

import com.weldedex.ui.InputField;

final class FieldActivateTask implements Runnable {
    private InputField view;

    FieldActivateTask(InputField view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setActivated(true);
    }
}
