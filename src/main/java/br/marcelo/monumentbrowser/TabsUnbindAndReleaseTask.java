package br.marcelo.monumentbrowser;

// Background task for tabs unbind and release.
final class TabsUnbindAndReleaseTask implements Runnable {
    @Override
    public final void run() {
        try {
            for (int i = 0; i < BrowserTab.openTabs.size(); i++) {
                ReaderTemplates.forceZoomScript.unapply((BrowserTab) BrowserTab.openTabs.get(i));
            }
            ReaderTemplates.forceZoomScript = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
