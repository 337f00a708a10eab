package br.marcelo.monumentbrowser;

// Undoes the force-zoom script on every open tab, then drops the script.
final class TabsForceZoomRemoveTask implements Runnable {
    @Override
    public final void run() {
        try {
            for (int i = 0; i < BrowserTab.openTabs.size(); i++) {
                PageScripts.forceZoomScript.unapply((BrowserTab) BrowserTab.openTabs.get(i));
            }
            // Cleared only after every tab is undone; a failure leaves the script set.
            PageScripts.forceZoomScript = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
