/*
 * Menu action that dismisses the home menu and then toggles the activity's saved-pages view.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

import com.weldedex.ui.DialogView;
import com.weldedex.ui.OptionRow;
import com.weldedex.ui.RunnableHolder;

public final class HomeMenuSavedPagesTask extends RunnableHolder {

    private MainActivity activity;
    private DialogView menu;
    private OptionRow target;

    @Override
    public void run() {
        // The menu is dismissed before the toggle, so the two never overlap.
        this.menu.dismiss();
        this.activity.toggleSavedPages();
    }

    HomeMenuSavedPagesTask( MainActivity activity, DialogView menu, OptionRow target,  View view) {
        super(view);
        this.activity = activity;
        this.menu = menu;
        this.target = target;
    }
}
