package br.marcelo.monumentbrowser;

/**
 * Shared stateless instance that flushes ActivityPrefs.
 */
final class HistoryFlushTask implements Runnable {

    public static final HistoryFlushTask INSTANCE = new HistoryFlushTask();

    @Override
    public final void run() {
    UtilsHolder companion = Utils.Companion;
    (ActivityPrefs.INSTANCE).flush();
    }
}
