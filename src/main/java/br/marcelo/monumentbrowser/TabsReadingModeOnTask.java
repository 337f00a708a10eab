/*
 * Turns reading mode on for every open tab. The query script runs in each inner web view, or apply
 * runs for a tab without any. Each tab then gets theme 1, a background equal to ThemeColors'
 * BLACK, and refreshTheme.
 */
package br.marcelo.monumentbrowser;

// Background task that applies the reading-mode script and the dark theme to every open tab.
final class TabsReadingModeOnTask implements Runnable {
    @Override
    public final void run() {
        // Any exception outside the per-view try ends the loop silently, leaving the later tabs
        // unchanged.
        try {
            for (int i = 0; i < BrowserTab.openTabs.size(); i++) {
                BrowserTab tab = (BrowserTab) BrowserTab.openTabs.get(i);
                if (tab.tabController.tabs.size() > 0) {
                    for (int k = 0; k < tab.tabController.tabs.size(); k++) {
                        try {
                            BrowserTab.evalJs(
                                    (BrowserWebView) tab.tabController.tabs.get(k), PageScripts.readingModeScript.queryScript);
                        } catch (Exception e) {
                        }
                    }
                } else {
                    PageScripts.readingModeScript.apply(tab);
                }
                tab = (BrowserTab) BrowserTab.openTabs.get(i);
                // Theme 1 selects the second row of the ThemeColors palettes.
                tab.theme = 1;
                tab.webView.setBackgroundColor(-16777216);
                tab.refreshTheme();
            }
        } catch (Exception e) {
        }
    }
}
