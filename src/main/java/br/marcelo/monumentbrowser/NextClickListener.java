package br.marcelo.monumentbrowser;

import android.view.View;

/**
 * Moves to the next match; from the last match the WebView wraps to the first.
 */
final class NextClickListener implements View.OnClickListener {
    private FindBarState state;

    NextClickListener(FindBarState state) {
        this.state = state;
    }

    @Override
    public final void onClick(View v) {
        // True searches forward; PrevClickListener makes the same call with false.
        state.tab.webView.findNext(true);
    }
}
