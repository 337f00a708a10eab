/*
 * Runs the home menu's new-tab entry: it dismisses the menu and then opens a new tab, passing the
 * option row as its view.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

import com.weldedex.ui.DialogView;
import com.weldedex.ui.OptionRow;

final class HomeMenuNewTabTask implements Runnable {

    private MainActivity activity;
    private DialogView menu;
    private  OptionRow target;

    @Override
    public void run() {
        this.menu.dismiss();
        this.activity.openNewTab((View) this.target);
    }

    HomeMenuNewTabTask( MainActivity activity,  DialogView menu,  OptionRow target) {
        this.activity = activity;
        this.menu = menu;
        this.target = target;
    }
}
