package br.marcelo.monumentbrowser;

// Applies the zoom script to every open tab.
final class TabsZoomApplyTask implements Runnable {
    @Override
    public final void run() {
        // Unlike the release task, zoomScript stays set for later runs.
        try {
            for (int j = 0; j < BrowserTab.openTabs.size(); j++) {
                PageScripts.zoomScript.apply((BrowserTab) BrowserTab.openTabs.get(j));
            }
        } catch (Exception ex) {
        }
    }
}
