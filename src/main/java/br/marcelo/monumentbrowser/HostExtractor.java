package br.marcelo.monumentbrowser;

import android.net.Uri;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HostExtractor extends Lambda implements Function0 {
    private String url;

    HostExtractor(String url) {
        super(0);
        this.url = url;
    }

    // Returns the URL's host, or the URL itself when it has none.
    public final Object invoke() {
        String host = Uri.parse(url).getHost();
        return host == null ? url : host;
    }
}
