/*
 * Sets the address bar's progress to 100 through postProgress and ignores any exception the call
 * throws.
 */
package br.marcelo.monumentbrowser;

final class ProgressFullRunnable implements Runnable {
    private AddressBar owner;

    ProgressFullRunnable(AddressBar owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            this.owner.postProgress(100);
        } catch (Exception e) {
        }

    }
}
