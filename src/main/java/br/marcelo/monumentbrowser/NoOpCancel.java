package br.marcelo.monumentbrowser;

/**
 * Switch callback that does nothing.
 */
final class NoOpCancel implements Runnable {
    public static final NoOpCancel instance;

    private NoOpCancel() {
    }

    static {
        instance = new NoOpCancel();
    }

    @Override
    public final void run() {
    }
}
