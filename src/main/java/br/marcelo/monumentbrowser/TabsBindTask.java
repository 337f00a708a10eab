package br.marcelo.monumentbrowser;

// Background task for tabs bind.
final class TabsBindTask implements Runnable {
    @Override
    public final void run() {
        try {
            for (int i = 0; i < BrowserTab.openTabs.size(); i++) {
                ReaderTemplates.forceZoomScript.apply((BrowserTab) BrowserTab.openTabs.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
