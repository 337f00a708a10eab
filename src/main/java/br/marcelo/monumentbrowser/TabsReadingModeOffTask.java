/*
 * Turns reading mode off on every open tab. Each inner web view gets the unquery script; a tab
 * without any gets unapply instead. Every tab is then reset to theme 0 with background -1 (WHITE
 * in ThemeColors).
 */
package br.marcelo.monumentbrowser;

// Background task that undoes the reading-mode script and the dark theme on every open tab.
final class TabsReadingModeOffTask implements Runnable {
    @Override
    public final void run() {
        try {
            for (int i = 0; i < BrowserTab.openTabs.size(); i++) {
                BrowserTab tab = (BrowserTab) BrowserTab.openTabs.get(i);
                if (tab.tabController.tabs.size() > 0) {
                    for (int k = 0; k < tab.tabController.tabs.size(); k++) {
                        // A failing inner view is skipped without stopping the others.
                        try {
                            BrowserTab.evalJs(
                                    (BrowserWebView) tab.tabController.tabs.get(k), PageScripts.readingModeScript.unqueryScript);
                        } catch (Exception e) {
                        }
                    }
                } else {
                    PageScripts.readingModeScript.unapply(tab);
                }
                tab = (BrowserTab) BrowserTab.openTabs.get(i);
                tab.theme = 0;
                tab.webView.setBackgroundColor(-1);
                tab.refreshTheme();
            }
            // Reached only if no tab threw; after an earlier failure the shared script stays set.
            PageScripts.readingModeScript = null;
        } catch (Exception e) {
        }
    }
}
