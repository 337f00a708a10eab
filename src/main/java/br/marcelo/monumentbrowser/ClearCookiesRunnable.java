package br.marcelo.monumentbrowser;

/**
 * Runs clearBrowsingData once the user confirms.
 */
final class ClearCookiesRunnable implements Runnable {
    private ConfirmDeleteCookiesRunnable parent;

    ClearCookiesRunnable(ConfirmDeleteCookiesRunnable confirmDeleteCookiesRunnable) {
        this.parent = confirmDeleteCookiesRunnable;
    }

    public final void run() {
        // Default-argument bridge: mask 1 makes the flag take its default value
        MainActivity.clearBrowsingData$default(this.parent.parent.owner.activity, false, 1, null);
    }
}
