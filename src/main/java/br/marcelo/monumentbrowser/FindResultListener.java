package br.marcelo.monumentbrowser;

import android.webkit.WebView;

/**
 * Writes each find result into the counter as "n / m"; with no match it reads "0 / 0".
 */
final class FindResultListener implements WebView.FindListener {
    private FindBarState state;

    FindResultListener(FindBarState state) {
        this.state = state;
    }

    @Override
    public final void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
        // The WebView counts matches from 0, the counter from 1.
        int current = numberOfMatches == 0 ? 0 : activeMatchOrdinal + 1;
        // For example ordinal 2 of 5 matches shows "3 / 5". Partial counts are written too, as
        // isDoneCounting is never read.
        state.stats.setText(current + " / " + numberOfMatches);
    }
}
