/*
 * Runnable that does nothing when run; the stored address bar is never read.
 */
package br.marcelo.monumentbrowser;

final class NoOpRunnable implements Runnable {
    private AddressBar owner;

    NoOpRunnable(AddressBar owner) {
        this.owner = owner;
    }

    public final void run() {
    }
}
