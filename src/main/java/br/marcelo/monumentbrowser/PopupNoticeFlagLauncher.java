package br.marcelo.monumentbrowser;

/**
 * Starts flag-file creation on a new background thread.
 */
final class FlagCreatorLauncher implements Runnable {
    public static final FlagCreatorLauncher instance;

    private FlagCreatorLauncher() {
    }

    static {
        instance = new FlagCreatorLauncher();
    }

    @Override
    public final void run() {
        new Thread((Runnable)FlagFileCreator.instance).start();
    }
}
