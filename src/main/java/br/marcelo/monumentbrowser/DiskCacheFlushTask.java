/*
 * Flushes the shared ActivityPrefs singleton when run; one static instance serves every caller.
 */
package br.marcelo.monumentbrowser;

final class DiskCacheFlushTask implements Runnable {

    public static final DiskCacheFlushTask INSTANCE = new DiskCacheFlushTask();

    @Override public final void run() {
        (ActivityPrefs.INSTANCE).flush();
    }
}
