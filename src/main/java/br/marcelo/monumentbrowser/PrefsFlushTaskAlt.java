package br.marcelo.monumentbrowser;

// Background task for flushing preferences.
final class PrefsFlushTaskAlt implements Runnable {
    @Override
    public final void run() {
        PrefsStore.flush();
    }
}
