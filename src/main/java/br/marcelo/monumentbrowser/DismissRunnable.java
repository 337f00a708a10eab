/*
 * Runs when the close animation ends: it keeps the tab fully transparent, then asks the toolbar to
 * dismiss it.
 */
package br.marcelo.monumentbrowser;

final class DismissRunnable implements Runnable {
    private LockableToolbar owner;

    DismissRunnable(LockableToolbar toolbar) {
        owner = toolbar;
    }

    @Override
    public final void run() {
        owner.owner.setAlpha(0.0f);
        owner.dismiss();
    }
}
