package br.marcelo.monumentbrowser;

import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;

/**
 * The open button of the downloads header: offers the URL typed in the field for download, named
 * after the URL.
 */
final class UrlSubmitClickListener implements View.OnClickListener {
    private FileItemView item;
    private EditText urlField;

    UrlSubmitClickListener(FileItemView item, EditText urlField) {
        this.item = item;
        this.urlField = urlField;
    }

    @Override
    public final void onClick(View view) {
        // Surrounding spaces are trimmed before both the empty check and the file name guess.
        String url = urlField.getText().toString().trim();
        // An empty field does nothing.
        if (url.length() == 0) {
            return;
        }
        // guessFileName gets no content disposition or MIME type, so its extension guess relies on
        // the URL path.
        item.getXcontext().showDownloadMenu(URLUtil.guessFileName(url, null, null), url, null, null, null, null);
    }
}
