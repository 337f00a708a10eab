/*
 * Fades the tab's web view to full opacity over 500 ms; any exception, such as a missing tab, is
 * ignored.
 */
package br.marcelo.monumentbrowser;

final class NightModeTask implements Runnable {
    private BrowserWebView browser;

    NightModeTask(BrowserWebView browserWebView) {
        this.browser = browserWebView;
    }

    @Override
    public final void run() {
        try {
            browser.tab.webView.animate().alpha(1.0f).setDuration(500);
        } catch (Exception unused) {
        }
    }
}
