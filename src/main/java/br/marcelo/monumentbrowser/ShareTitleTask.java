/*
 * Menu row action that shares the current page's URL and title through the activity.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import com.weldedex.ui.RunnableHolder;

final class ShareTitleTask extends RunnableHolder {
    private AddressBar owner;

    ShareTitleTask(AddressBar owner, View view) {
        super(view);
        this.owner = owner;
    }

    public final void run() {
        try {
            String title = this.owner.tab.webView.getTitle();
            String url = this.owner.tab.webView.getUrl();
            // The URL is passed first and the title second; any exception from the web view or the
            // share call is swallowed.
            this.owner.tab.activity.shareText(url, title);
        } catch (Exception e) {
        }

    }
}
