package br.marcelo.monumentbrowser;

import android.net.Uri;

/**
 * Maps a translator address back to the page it wraps. Other URLs come back unchanged.
 */
final class TranslatedUrlDecoder implements UrlMapper {
    private TranslateUrlTask task;
    private String prefix;

    TranslatedUrlDecoder(TranslateUrlTask translateUrlTask, String str) {
        this.task = translateUrlTask;
        this.prefix = str;
    }

    @Override
    public final String decode(String str) {
        try {
            // On any exception the input is returned as it is.
            if (str.startsWith(prefix.substring(0, 23))) {
                return Uri.decode(str.substring(str.indexOf("&a=") + 3));
            }
        } catch (Exception unused) {
        }
        return str;
    }
}
