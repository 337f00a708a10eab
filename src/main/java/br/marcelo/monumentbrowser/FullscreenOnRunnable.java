/*
 * Posted action that turns fullscreen on through the activity that owns the address bar's tab.
 */
package br.marcelo.monumentbrowser;

final class FullscreenOnRunnable implements Runnable {
    private AddressBar owner;

    FullscreenOnRunnable(AddressBar owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.tab.activity.enableFullscreen();
    }
}
