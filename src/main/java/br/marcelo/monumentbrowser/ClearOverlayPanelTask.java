/*
 * Runnable that dismisses the activity's tab list when run, so the call can be posted or deferred.
 */
package br.marcelo.monumentbrowser;

final class ClearOverlayPanelTask implements Runnable {

    private MainActivity activity;

    @Override
    public final void run() {
        this.activity.dismissTabList();
    }

    ClearOverlayPanelTask( MainActivity activity) {
        this.activity = activity;
    }
}
