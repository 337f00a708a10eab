/*
 * Lets a handler claim a URI; DefaultSettingsStore returns true when it opened it.
 */
package br.marcelo.monumentbrowser;

import android.net.Uri;

public interface UrlInterceptor {
    boolean interceptUrl(Uri uri, BrowserWebView webView);
}
