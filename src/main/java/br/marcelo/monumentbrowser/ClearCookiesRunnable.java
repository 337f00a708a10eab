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
        // The flag's default (false): the data is cleared with the confirmation message shown
        this.parent.parent.owner.activity.clearBrowsingData(false);
    }
}
