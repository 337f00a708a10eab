package br.marcelo.monumentbrowser;

import android.view.View;
import com.weldedex.ui.DialogView;
import com.weldedex.ui.RunnableHolder;

/**
 * Dismisses the dialog, then saves the current page on a background thread.
 */
final class AddressMenuTranslateTask extends RunnableHolder {
    private AddressBar owner;
    private DialogView task;

    AddressMenuTranslateTask(AddressBar owner, View view, DialogView task) {
        super(view);
        this.owner = owner;
        this.task = task;
    }

    public final void run() {
        this.task.dismiss();
        BrowserTab tab = this.owner.tab;
        // Downloads the current page in a background thread.
        BrowserWebView webView = tab.webView;
        // The download state is captured before the thread starts, so it reflects the page at this
        // moment.
        webView.urlMapper = webView.createUrlMapper();
        String url = webView.getUrl();
        webView.getSettings().getUserAgentString();
        // The URL is read here on the calling thread and passed to the worker.
        new Thread(new TranslateUrlTask(webView, url)).start();
    }
}
