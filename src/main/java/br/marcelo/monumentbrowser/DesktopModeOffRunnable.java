/*
 * Leaves desktop mode: it clears the tab flag, restores the default user agent from UserAgents,
 * and reloads so the page is fetched with it.
 */
package br.marcelo.monumentbrowser;

final class DesktopModeOffRunnable implements Runnable {
    private AddressBar owner;

    DesktopModeOffRunnable(AddressBar owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.tab.desktopMode = false;
        this.owner.tab.webView.getSettings().setUserAgentString(UserAgents.userAgent);
        this.owner.tab.webView.reload();
    }
}
