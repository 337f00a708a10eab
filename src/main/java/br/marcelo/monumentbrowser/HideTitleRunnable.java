package br.marcelo.monumentbrowser;

/**
 * Takes the activity out of fullscreen.
 */
final class HideTitleRunnable implements Runnable {
    private AddressBar owner;

    HideTitleRunnable(AddressBar owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.tab.activity.disableFullscreen();
    }
}
