package br.marcelo.monumentbrowser;

/**
 * Starts HistoryEntrySaver on its own thread so the history intent is built away from the caller's
 * thread.
 */
final class HistoryEntrySaveStarter implements Runnable {
    private BrowserTab tab;
    private String title;
    private String url;

    HistoryEntrySaveStarter(BrowserTab tab, String title, String url) {
        this.tab = tab;
        this.title = title;
        this.url = url;
    }

    @Override
    public final void run() {
        try {
            // Each call makes a new thread; nothing limits how many run at once.
            Thread t = new Thread(new HistoryEntrySaver(this.tab, this.title, this.url));
            t.start();
        } catch (Exception e) {
            // Only failures to create or start the thread land here; the saver's own errors stay
            // on its thread.
            e.printStackTrace();
        }
    }
}
