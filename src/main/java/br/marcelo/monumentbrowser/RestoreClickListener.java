/*
 * On click, clears the preview image and the header, loads the saved URL and resumes the web view.
 * If the tab has no header, it does nothing.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import android.widget.ImageView;

final class RestoreClickListener implements View.OnClickListener {
    private BrowserTab tab;
    private ImageView image;
    private String url;

    RestoreClickListener(BrowserTab tab, ImageView image, String url) {
        this.tab = tab;
        this.image = image;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        if (tab.headerView == null) {
            return;
        }

        // Cleared first, so code that skips destroyed tabs, such as HistoryEntrySaver, acts on the
        // reloaded page.
        tab.destroyed = false;
        image.setImageBitmap(null);
        tab.headerView.removeAllViews();
        tab.navigate(url);
        tab.webView.onResume();
        tab.clearChildren();
    }
}
