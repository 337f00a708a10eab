package br.marcelo.monumentbrowser;

import android.view.View;

/**
 * Moves to the previous match; from the first match the WebView wraps to the last.
 */
final class PrevClickListener implements View.OnClickListener {
    private FindBarState state;

    PrevClickListener(FindBarState state) {
        this.state = state;
    }

    @Override
    public final void onClick(View v) {
        // False searches backward; NextClickListener makes the same call with true.
        state.tab.webView.findNext(false);
    }
}
