package br.marcelo.monumentbrowser;

// Background task that removes the dark page style from every open tab.
final class TabsHighlightOffTask implements Runnable {
    @Override
    public final void run() {
        try {
            for (int i = 0; i < BrowserTab.openTabs.size(); i++) {
                BrowserTab tab = (BrowserTab) BrowserTab.openTabs.get(i);
                if (tab.tabController.tabs.size() > 0) {
                    for (int k = 0; k < tab.tabController.tabs.size(); k++) {
                        try {
                            BrowserTab.evalJs(
                                    (BrowserWebView) tab.tabController.tabs.get(k), ReaderTemplates.darkStyle.disableScript);
                        } catch (Exception e) {
                        }
                    }
                } else {
                    ReaderTemplates.darkStyle.disable(tab);
                }
                tab = (BrowserTab) BrowserTab.openTabs.get(i);
                tab.theme = 0;
                tab.webView.setBackgroundColor(-1);
                tab.refreshTheme();
            }
            ReaderTemplates.darkStyle = null;
        } catch (Exception e) {
        }
    }
}
