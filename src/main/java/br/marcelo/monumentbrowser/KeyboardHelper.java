/*
 * Creates the keyboard visibility listener for the activity's root view and keeps two static
 * listener lists, one for keyboard shown and one for keyboard hidden, which
 * KeyboardVisibilityListener walks. The lists are created on the first add and are shared by all
 * callers without synchronization.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

public final class KeyboardHelper {

    /**
     * Raw lists of KeyboardListener; each stays null until its first add.
     */
    static ArrayList showListeners;
    static ArrayList hideListeners;

    /**
     * The result fires only after the caller registers it on the root view's ViewTreeObserver.
     */
    public static ViewTreeObserver.OnGlobalLayoutListener createKeyboardListener(final MainActivity activity, final View rootView) {
        final int mode = activity.getWindow().getAttributes().softInputMode;
        return new KeyboardVisibilityListener(activity, rootView);
    }

    public static void addShowListener(final KeyboardListener listener) {
        if (showListeners == null) {
            showListeners = new ArrayList<>();
        }
        showListeners.add(listener);
    }

    public static void addHideListener(final KeyboardListener listener) {
        if (hideListeners == null) {
            hideListeners = new ArrayList<>();
        }
        hideListeners.add(listener);
    }

}
