package br.marcelo.monumentbrowser;

import com.weldedex.ui.Metrics;

/**
 * Run from Metrics.backHandlers, by back or when the overlays close: takes the find bar off its
 * tab's address bar and clears the page's matches.
 */
final class FindBarCloser implements Runnable {
    private FindBarState state;

    FindBarCloser(FindBarState state) {
        this.state = state;
    }

    @Override
    public final void run() {
        // The bar's views are dropped, but the FindBarState object itself is kept.
        state.tab.addressBar.removeView(state.toolbar);
        state.tab.webView.clearMatches();
        // Removes itself so that later back presses do not reach a bar that is already closed.
        Metrics.backHandlers.remove(this);
    }
}
