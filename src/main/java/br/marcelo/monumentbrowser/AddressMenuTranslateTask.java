package br.marcelo.monumentbrowser;

import android.view.View;
import com.weldedex.ui.DialogView;
import com.weldedex.ui.RunnableHolder;

/**
 * Dismisses the menu, then translates the current page, or undoes it, on a background thread.
 */
final class AddressMenuTranslateTask extends RunnableHolder {
    private AddressBar owner;
    private DialogView menu;

    AddressMenuTranslateTask(AddressBar owner, View view, DialogView menu) {
        super(view);
        this.owner = owner;
        this.menu = menu;
    }

    /**
     * The web view calls are made on the calling thread. The worker receives only the web view and
     * the URL string.
     */
    public final void run() {
        this.menu.dismiss();
        // The tab is read once, so the mapper and the URL below both come from the same web view.
        BrowserTab tab = this.owner.tab;
        // Translates the current page in a background thread.
        BrowserWebView webView = tab.webView;
        // The URL mapper is set before the thread starts, so it reflects the page at this moment.
        webView.urlMapper = webView.createUrlMapper();
        String url = webView.getUrl();
        webView.getSettings().getUserAgentString();
        // The URL is read here on the calling thread and passed to the worker.
        new Thread(new TranslateUrlTask(webView, url)).start();
    }
}
