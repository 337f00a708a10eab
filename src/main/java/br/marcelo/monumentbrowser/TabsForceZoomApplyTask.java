/*
 * Runs PageScripts.forceZoomScript.apply on each open tab, in list order.
 */
package br.marcelo.monumentbrowser;

// Applies the force-zoom script to every open tab.
final class TabsForceZoomApplyTask implements Runnable {
    @Override
    public final void run() {
        // A failing tab ends the loop; the exception is printed, and the later tabs are skipped.
        try {
            for (int i = 0; i < BrowserTab.openTabs.size(); i++) {
                PageScripts.forceZoomScript.apply((BrowserTab) BrowserTab.openTabs.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
