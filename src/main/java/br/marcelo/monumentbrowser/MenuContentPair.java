/*
 * Pairs a dialog menu with the view group that holds its content; both are checked non-null at
 * construction and cannot be replaced afterward.
 */
package br.marcelo.monumentbrowser;

import android.view.ViewGroup;

import com.weldedex.ui.DialogView;
import kotlin.jvm.internal.Intrinsics;

public final class MenuContentPair {
    private DialogView menu;
    private ViewGroup content;

    public final DialogView getMenu() {
        return this.menu;
    }

    public final ViewGroup getContent() {
        return this.content;
    }

    public MenuContentPair(DialogView dialogView, ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(dialogView, "menu");
        Intrinsics.checkParameterIsNotNull(viewGroup, "content");
        this.menu = dialogView;
        this.content = viewGroup;
    }
}
