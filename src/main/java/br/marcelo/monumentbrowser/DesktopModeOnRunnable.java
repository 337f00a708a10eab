/*
 * Enters desktop mode: it sets the tab flag, switches to the desktop user agent, turns on
 * overview-mode loading, and then reloads so these settings apply.
 */
package br.marcelo.monumentbrowser;

final class DesktopModeOnRunnable implements Runnable {
    private AddressBar owner;

    DesktopModeOnRunnable(AddressBar owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.tab.desktopMode = true;
        this.owner.tab.webView.getSettings().setUserAgentString(UserAgents.desktop);
        this.owner.tab.webView.getSettings().setLoadWithOverviewMode(true);
        this.owner.tab.webView.reload();
    }
}
