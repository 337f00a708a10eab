/*
 * Wraps one BrowserWebView so EvaluateJsCallback can reach it later.
 */
package br.marcelo.monumentbrowser;

public final class BrowserHolder {
    final BrowserWebView browser;

    public BrowserHolder(BrowserWebView browserWebView) {
        this.browser = browserWebView;
    }
}
