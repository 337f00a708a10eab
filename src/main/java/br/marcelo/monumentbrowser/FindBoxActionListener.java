package br.marcelo.monumentbrowser;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * The keyboard's done key (the box's only action) hides the keyboard and leaves the bar open, so
 * the matches can be stepped through with the arrows.
 */
final class FindBoxActionListener implements TextView.OnEditorActionListener {
    private FindBarState state;

    FindBoxActionListener(FindBarState state) {
        this.state = state;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // "input_method" is Context.INPUT_METHOD_SERVICE, looked up through the tab's activity.
        InputMethodManager manager = (InputMethodManager) state.tab.activity.getSystemService("input_method");
        // Flag 0 hides the keyboard even if it was opened explicitly.
        manager.hideSoftInputFromWindow(state.searchBox.getWindowToken(), 0);
        // Returning true consumes the action, so no default action such as a focus move runs.
        return true;
    }
}
