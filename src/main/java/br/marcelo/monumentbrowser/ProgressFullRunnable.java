package br.marcelo.monumentbrowser;

/**
 * Sets the progress to 100; failures are ignored.
 */
final class ProgressFullRunnable implements Runnable {
    private AddressBar owner;

    ProgressFullRunnable(AddressBar owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            this.owner.postToTab(100);
        } catch (Exception e) {
        }

    }
}
