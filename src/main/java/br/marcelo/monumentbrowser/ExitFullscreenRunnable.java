/*
 * Posted action that turns fullscreen off through the activity that owns the address bar's tab.
 */
package br.marcelo.monumentbrowser;

final class ExitFullscreenRunnable implements Runnable {
    private AddressBar owner;

    ExitFullscreenRunnable(AddressBar owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.tab.activity.disableFullscreen();
    }
}
