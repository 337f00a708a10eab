package br.marcelo.monumentbrowser;

// Background task for tabs redraw.
final class TabsRedrawTaskAlt implements Runnable {
    @Override
    public final void run() {
        try {
            for (int i = 0; i < BrowserTab.openTabs.size(); i++) {
                ((BrowserTab) BrowserTab.openTabs.get(i)).addressBar.redraw();
            }
        } catch (Exception e) {
        }
    }
}
