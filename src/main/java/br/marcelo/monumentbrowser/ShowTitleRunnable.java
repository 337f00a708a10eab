package br.marcelo.monumentbrowser;

/**
 * Switches the activity to fullscreen.
 */
final class ShowTitleRunnable implements Runnable {
    private AddressBar owner;

    ShowTitleRunnable(AddressBar owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.tab.activity.enableFullscreen();
    }
}
