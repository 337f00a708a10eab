/*
 * Treats picking a suggestion as submitting: AutoCompleteTextView has already put the chosen text
 * into urlInput, so submitUrl navigates to it and tears down editing.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import android.widget.AdapterView;

final class SuggestionClickListener implements AdapterView.OnItemClickListener {
    private AddressBar owner;

    SuggestionClickListener(AddressBar owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        AddressBar.submitUrl(owner, owner.urlInput);
    }
}
