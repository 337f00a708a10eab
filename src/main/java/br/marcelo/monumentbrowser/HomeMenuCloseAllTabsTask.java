/*
 * Menu action that dismisses the home menu and then closes all tabs, passing its option row as the
 * view.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

import com.weldedex.ui.DialogView;
import com.weldedex.ui.OptionRow;
import com.weldedex.ui.RunnableHolder;

public final class HomeMenuCloseAllTabsTask extends RunnableHolder {

    private MainActivity activity;
    private DialogView menu;
    private OptionRow target;

    @Override
    public void run() {
        // The menu is dismissed before closeAllTabs runs, so it is gone before the tabs change.
        this.menu.dismiss();
        this.activity.closeAllTabs((View) this.target);
    }

    HomeMenuCloseAllTabsTask( MainActivity activity, DialogView menu, OptionRow target, View view) {
        super(view);
        this.activity = activity;
        this.menu = menu;
        this.target = target;
    }
}
