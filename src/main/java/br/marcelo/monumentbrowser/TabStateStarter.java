package br.marcelo.monumentbrowser;

/**
 * Starts TabClosedNotifier on its own thread so the history intent is built away from the caller's
 * thread.
 */
final class TabStateStarter implements Runnable {
    private BrowserTab tab;
    private String title;
    private String url;

    TabStateStarter(BrowserTab tab, String title, String url) {
        this.tab = tab;
        this.title = title;
        this.url = url;
    }

    @Override
    public final void run() {
        BrowserTab tab = this.tab;
        String title = this.title;
        String url = this.url;

        try {
            Thread t = new Thread(new TabClosedNotifier(tab, title, url));
            t.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
