/*
 * Holds a non-null title and value. The title is fixed after construction, while the value can be
 * replaced.
 */
package br.marcelo.monumentbrowser;

import kotlin.jvm.internal.Intrinsics;

public final class TitleValuePair {
    private String title;
    private String value;

    public final String getTitle() {
        return this.title;
    }

    /**
     * Null is rejected here as in the constructor, so getValue never returns null.
     */
    public final void setValue(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public TitleValuePair(String title, String value) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.title = title;
        this.value = value;
    }
}
