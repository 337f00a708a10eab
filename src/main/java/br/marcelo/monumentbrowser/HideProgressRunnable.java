/*
 * Marks the address bar idle and hides its progress bar.
 */
package br.marcelo.monumentbrowser;

final class HideProgressRunnable implements Runnable {
    private AddressBar owner;

    HideProgressRunnable(AddressBar owner) {
        this.owner = owner;
    }

    public final void run() {
        // busy is cleared before the try block, so it is reset even when the progress bar calls
        // throw.
        this.owner.busy = false;

        try {
            this.owner.progressBar.setIndeterminate(false);
            this.owner.progressBar.setVisibility(8);
        } catch (Exception e) {
        }

    }
}
