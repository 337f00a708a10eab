package br.marcelo.monumentbrowser;

// Background task for tabs refresh and release.
final class TabsRefreshAndReleaseTask implements Runnable {
    @Override
    public final void run() {
        try {
            for (int j = 0; j < BrowserTab.openTabs.size(); j++) {
                ReaderTemplates.zoomScript.apply((BrowserTab) BrowserTab.openTabs.get(j));
            }
            ReaderTemplates.zoomScript = null;
        } catch (Exception ex) {
        }
    }
}
