/*
 * Maps a translator address back to the page it wraps: a URL starting with the first 23 characters
 * of the prefix returns its decoded text after &a=, and any other URL, or a failure, returns
 * unchanged.
 */
package br.marcelo.monumentbrowser;

import android.net.Uri;

final class TranslatedUrlDecoder implements UrlMapper {
    private TranslateUrlTask task;
    private String prefix;

    TranslatedUrlDecoder(TranslateUrlTask task, String prefix) {
        this.task = task;
        this.prefix = prefix;
    }

    @Override
    public final String decode(String url) {
        try {
            if (url.startsWith(prefix.substring(0, 23))) {
                return Uri.decode(url.substring(url.indexOf("&a=") + 3));
            }
        } catch (Exception unused) {
        }
        return url;
    }
}
