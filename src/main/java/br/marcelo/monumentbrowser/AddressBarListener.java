/*
 * Pushes address changes into the bar: the full value into the edit field, and only its parsed
 * host into the label, which keeps its old text if parsing throws.
 */
package br.marcelo.monumentbrowser;

import android.net.Uri;

final class AddressBarListener implements UrlCallback {
    private AddressBar owner;

    AddressBarListener(AddressBar owner) {
        this.owner = owner;
    }

    @Override
    public final void onUrl(String value) {
        owner.urlInput.setText(value);
		try {
            owner.urlText.setText(Uri.parse(value).getHost());
        }
		catch (Exception ex) {
        }
    }
}
