package br.marcelo.monumentbrowser;

/**
 * Resets progress to 0, marks the bar busy and shows a determinate progress bar.
 */
final class ShowProgressRunnable implements Runnable {
    private AddressBar owner;

    ShowProgressRunnable(AddressBar owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            this.owner.postProgress(0);
            this.owner.busy = true;
            this.owner.progressBar.setIndeterminate(false);
            // 0 is View.VISIBLE.
            this.owner.progressBar.setVisibility(0);
        } catch (Exception e) {
        }

    }
}
