/*
 * Flushes the shared ActivityPrefs singleton when run; one static instance is reused by every
 * caller.
 */
package br.marcelo.monumentbrowser;

final class SettingsFlushTask implements Runnable {

    public static final SettingsFlushTask INSTANCE = new SettingsFlushTask();

    @Override
    public final void run() {
    ClickTrackerHolder companion = ClickTracker.Companion;
    (ActivityPrefs.INSTANCE).flush();
    }
}
