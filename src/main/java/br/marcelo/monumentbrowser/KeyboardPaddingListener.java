/*
 * Pads the bottom of the activity's root layout by the reported keyboard height, but only once the
 * activity is initialized.
 */
package br.marcelo.monumentbrowser;

import android.support.constraint.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

final class KeyboardPaddingListener implements KeyboardListener {
    private MainActivity activity;

    @Override
    public void onKeyboardHeight(int padding) {
        if (this.activity.isInitialized()) {
            ConstraintLayout rootLayout = this.activity.getRootLayout();
            if (rootLayout == null) {
                Intrinsics.throwNpe();
            }

            // Sets all four padding values, so left, top and right become 0. A height of 0 removes
            // the bottom padding.
            rootLayout.setPadding(0, 0, 0, padding);
        }

    }

    KeyboardPaddingListener(MainActivity activity) {
        this.activity = activity;
    }
}
