package br.marcelo.monumentbrowser;

/**
 * Runnable that does nothing.
 */
final class NoOpRunnable2 implements Runnable {
    private AddressBar owner;

    NoOpRunnable2(AddressBar owner) {
        this.owner = owner;
    }

    public final void run() {
    }
}
