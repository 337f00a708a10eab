/*
 * Dismisses URL completion when the overlay is tapped. It removes the layer from the tab and moves
 * focus to the web view so the URL field loses it. It then hides the soft keyboard through the web
 * view's window token, and a null input service here would throw.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class CompletionOverlayClickListener implements View.OnClickListener {
    private AddressBar owner;

    CompletionOverlayClickListener(AddressBar owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.tab.removeView(owner.completionContainer);
        owner.tab.webView.requestFocus();
        owner.tab.requestFocus();
        owner.urlInput.clearFocus();
        ((InputMethodManager) owner.tab
                .activity
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(owner.tab.webView.getWindowToken(), 0);
    }
}
