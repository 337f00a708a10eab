package br.marcelo.monumentbrowser;

import android.webkit.CookieManager;

/**
 * The pages' stored state that the WebView keeps in memory: flush writes the cookies to the WebView
 * data folder chosen for the session, so logins survive the app being closed.
 */
public final class WebViewCookies {
    public static void flush() {
        try {
            // flush blocks until the cookies are written and may do disk I/O, so avoid calling it
            // on the UI thread.
            CookieManager.getInstance().flush();
        } catch (Exception e) {
            // No WebView on the device: there is nothing to write.
            e.printStackTrace();
        }
    }
}
