package br.marcelo.monumentbrowser;

import android.view.ViewGroup;

import com.weldedex.ui.DialogView;

/**
 * Pairs a menu dialog with its content view; both must be non-null.
 */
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
        a.c.b.c.b(dialogView, "menu");
        a.c.b.c.b(viewGroup, "content");
        this.menu = dialogView;
        this.content = viewGroup;
    }
}
