/*
 * Inserts a tab into BrowserTab.openTabs at the given index, then runs the optional callback and
 * ignores its errors.
 */
package br.marcelo.monumentbrowser;

final class TabRestorer implements Runnable {
    private int index;
    private BrowserTab tab;
    private Runnable callback;

    TabRestorer(int index, BrowserTab tab, Runnable callback) {
        this.index = index;
        this.tab = tab;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            BrowserTab.openTabs.add(index, tab);
        } catch (Exception e) {
            // An out-of-range index makes add throw, so the tab is appended instead.
            BrowserTab.openTabs.add(tab);
        }

        try {
            if (callback != null) {
                callback.run();
            }
        } catch (Exception e) {
        }
    }
}
