/*
 * Kotlin no-argument function that returns the host of its URL, or the whole URL when the parse
 * yields no host, e.g. about:blank or a relative path.
 */
package br.marcelo.monumentbrowser;

import android.net.Uri;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class HostOrUrlExtractor extends Lambda implements Function0 {
    private String url;

    HostOrUrlExtractor(String url) {
        super(0);

        this.url = url;
    }

    @Override
    public final Object invoke() {
        Uri uri = Uri.parse(this.url);
        Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(url)");
        String host = uri.getHost();
        return host == null ? this.url : host;
    }
}
