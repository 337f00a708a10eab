/*
 * Sets each open tab's WebView to require a user gesture before media plays, or not, following
 * HostActions.autoplayDisabled.
 */
package br.marcelo.monumentbrowser;

// Background task for media gesture requirement.
final class MediaGestureTask implements Runnable {
    @Override
    public final void run() {
        try {
            // An exception ends the loop, leaving the later tabs unchanged.
            for (int i = 0; i < BrowserTab.openTabs.size(); i++) {
                ((BrowserTab) BrowserTab.openTabs.get(i)).webView.getSettings()
                        .setMediaPlaybackRequiresUserGesture(HostActions.autoplayDisabled);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
