package br.marcelo.monumentbrowser;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches the page again on every change of the find box; the results arrive in
 * FindResultListener.
 */
final class FindBoxTextWatcher implements TextWatcher {
    private FindBarState state;

    FindBoxTextWatcher(FindBarState state) {
        this.state = state;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Runs after every edit, and each search replaces the matches of the one before.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        // An empty text clears the highlights and reports no matches.
        state.tab.webView.findAllAsync(s.toString());
    }
}
