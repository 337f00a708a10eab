/*
 * Holds a file chooser's state: a text value that starts empty and cannot be set to null, and a
 * ValueCallback that stays null until set.
 */
package br.marcelo.monumentbrowser;

import android.webkit.ValueCallback;
import kotlin.jvm.internal.Intrinsics;

public final class FileChooserState {
    private String value = "";
    private ValueCallback callback;

    public final String getValue() {
        return this.value;
    }

    public final void setCallback(ValueCallback valueCallback) {
        this.callback = valueCallback;
    }

    public final void setValue(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.value = str;
    }

    public final ValueCallback getCallback() {
        return this.callback;
    }
}
