package br.marcelo.monumentbrowser;

// Background task that writes the WebView cookies to disk.
final class CookieFlushTask implements Runnable {
    /**
     * There is no guard here: an exception from flush reaches whoever runs this.
     */
    @Override
    public final void run() {
        WebViewCookies.flush();
    }
}
