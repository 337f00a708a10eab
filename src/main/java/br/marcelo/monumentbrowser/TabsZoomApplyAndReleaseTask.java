package br.marcelo.monumentbrowser;

// Applies the zoom script to every open tab, then drops the script.
final class TabsZoomApplyAndReleaseTask implements Runnable {
    @Override
    public final void run() {
        try {
            for (int j = 0; j < BrowserTab.openTabs.size(); j++) {
                PageScripts.zoomScript.apply((BrowserTab) BrowserTab.openTabs.get(j));
            }
            // A failure before this line leaves zoomScript set; a full pass always clears it.
            PageScripts.zoomScript = null;
        } catch (Exception ex) {
        }
    }
}
