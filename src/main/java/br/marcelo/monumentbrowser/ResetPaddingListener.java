/*
 * Sets the root layout's padding to zero and ignores the reported height. Unlike
 * KeyboardPaddingListener, it does not check whether the activity is initialized.
 */
package br.marcelo.monumentbrowser;

import android.support.constraint.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

final class ResetPaddingListener implements KeyboardListener {
    private MainActivity activity;

    @Override
    public void onKeyboardHeight(int padding) {
        // A null root layout throws NullPointerException.
        ConstraintLayout rootLayout = this.activity.getRootLayout();
        if (rootLayout == null) {
            Intrinsics.throwNpe();
        }

        rootLayout.setPadding(0, 0, 0, 0);
    }

    ResetPaddingListener(MainActivity activity) {
        this.activity = activity;
    }
}
