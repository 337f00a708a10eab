/*
 * Handles a click on a playlist row built by PlaylistRowRunnable. On a limited install it counts
 * the use with marker files in the app's files directory. When the use is allowed it opens the
 * download menu, and the chosen name goes to MediaSaveCallback.
 */
package br.marcelo.monumentbrowser;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.weldedex.ui.DialogView;

import br.marcelu.monumentbrowser.R;

import java.io.File;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

final class MediaClickListener implements View.OnClickListener {
    final PlaylistRowRunnable parent;

    public void onClick(View v) {
        try {
            if (this.parent.parent.toggle.activity.isLimited()) {
                // Without premium four downloads are allowed, each one leaves a marker file
                File firstUse = new File(this.parent.parent.toggle.activity.getFilesDir(), "0x0");
                File secondUse = new File(this.parent.parent.toggle.activity.getFilesDir(), "0x1");
                File thirdUse = new File(this.parent.parent.toggle.activity.getFilesDir(), "0x2");
                File fourthUse = new File(this.parent.parent.toggle.activity.getFilesDir(), "0x3");
                // Markers are checked in order and only the first missing one is created, so each
                // allowed click adds exactly one marker. For example, with the first two present,
                // the third is created.
                if (!firstUse.exists()) {
                    firstUse.createNewFile();
                } else if (!secondUse.exists()) {
                    secondUse.createNewFile();
                } else if (!thirdUse.exists()) {
                    thirdUse.createNewFile();
                } else {
                    // Reached only when the first three markers exist. If the fourth exists too,
                    // as on a fifth use, a message is shown and the menu is not opened.
                    if (fourthUse.exists()) {
                        String message = "HLS/M3U8 Download and Merging requires the premium version.\n\n" + this.parent.parent.toggle.activity.getString(R.string.needspro);
                        ConstraintLayout root = this.parent.parent.toggle.activity.getRootLayout();
                        if (root == null) {
                            Intrinsics.throwNpe();
                        }

                        DialogView.showMessage(message, (ViewGroup)root);
                        return;
                    }

                    fourthUse.createNewFile();
                }
            }

            // Reached on an unlimited install or after a marker was created; the title is read
            // from the shared reference at click time, not when the row was added.
            this.parent.parent.toggle.activity.showDownloadMenu((String)this.parent.titleRef.element, this.parent.url, null, (ValueCallback)(new MediaSaveCallback(this)), null, null);
        } catch (IOException e) {
            // A failed marker creation rethrows IOException as it is, and the menu is not opened.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    MediaClickListener(PlaylistRowRunnable parent) {
        this.parent = parent;
    }
}
