package br.marcelo.monumentbrowser;

/**
 * Switch callback that does nothing.
 */
final class NoOpConfirm implements Runnable {
    public static final NoOpConfirm instance;

    private NoOpConfirm() {
    }

    static {
        instance = new NoOpConfirm();
    }

    @Override
    public final void run() {
    }
}
