/*
 * Applies a stored progress value to the address bar's progress bar and ignores any exception.
 */
package br.marcelo.monumentbrowser;

import android.os.Build;

final class ProgressUpdateRunnable implements Runnable {
    private AddressBar owner;
    private int progress;

    ProgressUpdateRunnable(AddressBar owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    public final void run() {
        try {
            // The animated setProgress overload exists only from API level 24, so on older devices
            // the bar jumps to the value without animation.
            if (Build.VERSION.SDK_INT >= 24) {
                this.owner.progressBar.setProgress(this.progress, true);
            } else {
                this.owner.progressBar.setProgress(this.progress);
            }
        } catch (Exception e) {
        }

    }
}
