/*
 * A UrlInterceptor that lets web, about, javascript and chrome scheme URLs load normally by
 * returning false, and hands any other scheme to openIntentUrl, returning true. Any exception
 * gives false.
 */
package br.marcelo.monumentbrowser;

import android.net.Uri;

final class DefaultSettingsStore implements UrlInterceptor {
    @Override
    public final boolean interceptUrl(Uri uri, BrowserWebView browserWebView) {
        try {
            String str = uri.toString();
            if (str.startsWith(AppConstants.SCHEME_HTTP) || str.startsWith(AppConstants.SCHEME_ABOUT) || str.startsWith(AppConstants.SCHEME_JAVASCRIPT) || str.startsWith(AppConstants.SCHEME_CHROME)) {
                return false;
            }
            browserWebView.openIntentUrl(uri.toString());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
