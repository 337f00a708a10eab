/*
 * Web value callback that writes the received string to a file and then stores it in the owner's
 * shared holder.
 */
package br.marcelo.monumentbrowser;

import android.webkit.ValueCallback;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

final class SaveValueCallback implements ValueCallback {

    private DownloadRunnable owner;
    private File file;

    @Override
    public final void onReceiveValue( Object value) {
        // The value is cast to String, so a value of any other type throws ClassCastException.
        String text = (String) value;
        FileUtils.writeText(this.file, text);
        Intrinsics.checkExpressionValueIsNotNull(text, "value");
        this.owner.urlHolder.element = text;
    }

    SaveValueCallback( DownloadRunnable owner,  File file) {
        this.owner = owner;
        this.file = file;
    }
}
