package br.marcelo.monumentbrowser;

import android.net.Uri;

/**
 * Address bar listener used while translating. It shows the original page instead of the
 * translator address.
 */
final class TranslatedUrlHandler implements UrlCallback {
    private TranslateUrlTask task;
    private String prefix;

    TranslatedUrlHandler(TranslateUrlTask translateUrlTask, String str) {
        this.task = translateUrlTask;
        this.prefix = str;
    }

    @Override
    public final void onUrl(String str) {
        // Nothing changes while the user is typing in the address bar, or for a null URL.
        if (!(task.browser.tab.addressBar.urlInput.isFocused() || str == null)) {
            try {
                if (str.startsWith(prefix.substring(0, 23))) {
                    String str4 = Uri.decode(str.substring(str.indexOf("&a=") + 3));
                    task.browser.tab.addressBar.setUrl(str4);
                    task.browser.tab.webView.currentHost = Uri.parse(str4).getHost();
                    // The visible text shows only the host of the original page.
                    task.browser.tab.addressBar.urlText.setText(task.browser.tab.webView.currentHost);
                    return;
                }
                // Addresses that are not translator URLs are shown unchanged.
                task.browser.tab.addressBar.setUrl(str);
            } catch (Exception unused) {
            }
        }
    }
}
