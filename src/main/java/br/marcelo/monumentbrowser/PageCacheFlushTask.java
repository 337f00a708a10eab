/*
 * Flushes the shared ActivityPrefs singleton when run; one static instance is reused by every
 * caller.
 */
package br.marcelo.monumentbrowser;

final class PageCacheFlushTask implements Runnable {

    public static final PageCacheFlushTask INSTANCE = new PageCacheFlushTask();

    @Override public final void run() { 
        ClickTrackerHolder companion = ClickTracker.Companion;
    	(ActivityPrefs.INSTANCE).flush();
    }
}
