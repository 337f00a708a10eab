package br.marcelo.monumentbrowser;

import android.view.View;

/**
 * Turns a click into a run of the wrapped SearchDismissRunnable, ignoring the clicked view.
 */
final class RunnableClickListener implements View.OnClickListener {
    private SearchDismissRunnable action;

    public void onClick(View v) {
        this.action.run();
    }

    RunnableClickListener(SearchDismissRunnable action) {
        this.action = action;
    }
}
