/*
 * Resets the progress to zero, marks the bar busy, and shows a determinate progress bar.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class ShowProgressRunnable implements Runnable {
    private AddressBar owner;

    ShowProgressRunnable(AddressBar owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            // postProgress runs first; if it throws, busy and the bar's visibility are not
            // changed.
            this.owner.postProgress(0);
            this.owner.busy = true;
            this.owner.progressBar.setIndeterminate(false);
            this.owner.progressBar.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }

    }
}
