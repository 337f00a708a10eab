/*
 * Menu action that dismisses the home menu and then shows the exit dialog for the activity.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

import com.weldedex.ui.DialogView;
import com.weldedex.ui.OptionRow;
import com.weldedex.ui.RunnableHolder;

public final class HomeMenuExitTask extends RunnableHolder {

    private MainActivity activity;
    private DialogView menu;
    private OptionRow target;

    @Override
    public final void run() {
        // The menu is dismissed first, so the exit dialog never opens on top of it.
        this.menu.dismiss();
        (new MenuBuilder()).showExitDialog(this.activity);
    }

    HomeMenuExitTask( MainActivity activity, DialogView menu, OptionRow target,  View view) {
        super(view);
        this.activity = activity;
        this.menu = menu;
        this.target = target;
    }
}
