package br.marcelo.monumentbrowser;

import com.weldedex.ui.DialogView;

/**
 * One choice of a ChoiceListRunnable menu: closes the menu, runs the choice's action and writes
 * the choice on the settings row, e.g. "Search engine: Bing".
 */
final class ChoicePickRunnable implements Runnable {
    private ChoiceListRunnable parent;
    private DialogView menu;
    private String label;
    private Runnable action;

    ChoicePickRunnable(ChoiceListRunnable parent, DialogView menu, String label, Runnable action) {
        this.parent = parent;
        this.menu = menu;
        this.label = label;
        this.action = action;
    }

    public final void run() {
        menu.dismiss();
        // The action runs before the title changes, so an exception from the action leaves the old
        // title in place.
        action.run();
        parent.row.setTitle(parent.caption + ": " + label);
    }
}
