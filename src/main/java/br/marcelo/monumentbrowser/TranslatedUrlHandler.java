/*
 * Address-bar URL listener used while a page is translated; it does nothing while the URL field
 * has focus or the URL is null. A translator address is shown as its decoded original URL, with
 * the host stored in the web view's currentHost and shown as the URL text; any other URL is shown
 * as is.
 */
package br.marcelo.monumentbrowser;

import android.net.Uri;

final class TranslatedUrlHandler implements UrlCallback {
    private TranslateUrlTask task;
    private String prefix;

    TranslatedUrlHandler(TranslateUrlTask task, String prefix) {
        this.task = task;
        this.prefix = prefix;
    }

    @Override
    public final void onUrl(String url) {
        if (!(task.browser.tab.addressBar.urlInput.isFocused() || url == null)) {
            try {
                if (url.startsWith(prefix.substring(0, 23))) {
                    String originalUrl = Uri.decode(url.substring(url.indexOf("&a=") + 3));
                    task.browser.tab.addressBar.setUrl(originalUrl);
                    task.browser.tab.webView.currentHost = Uri.parse(originalUrl).getHost();
                    task.browser.tab.addressBar.urlText.setText(task.browser.tab.webView.currentHost);
                    return;
                }
                task.browser.tab.addressBar.setUrl(url);
            } catch (Exception unused) {
            }
        }
    }
}
