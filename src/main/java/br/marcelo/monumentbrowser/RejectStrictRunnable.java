/*
 * Toggle-off callback that disables the strict list and reloads the ad block lists, using the
 * builder's activity.
 */
package br.marcelo.monumentbrowser;


final class RejectStrictRunnable implements Runnable {
    private AddStrictItemRunnable parent;

    RejectStrictRunnable(AddStrictItemRunnable addStrictItemRunnable) {
        this.parent = addStrictItemRunnable;
    }

    public final void run() {
        HostActions.setArtfcsEnabled(false);
        HostActions.loadAdblockListsAsync(this.parent.parent.activity, null);
    }
}
