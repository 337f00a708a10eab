package br.marcelo.monumentbrowser;

// Background task for tabs unbind and release.
final class TabsUnbindAndReleaseTask implements Runnable {
    @Override
    public final void run() {
        try {
            for (int i = 0; i < BrowserTab.openTabs.size(); i++) {
                ReaderTemplates.tabBinder.unbind((BrowserTab) BrowserTab.openTabs.get(i));
            }
            ReaderTemplates.tabBinder = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
