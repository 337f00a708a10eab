/*
 * Runnable that asks the activity to hide its home layout, so the call can be posted or deferred.
 */
package br.marcelo.monumentbrowser;

final class HideCoordinatorLayoutTask implements Runnable {

   private MainActivity activity;
   
    @Override
    public final void run() {
        this.activity.hideHomeLayout();
    }

    HideCoordinatorLayoutTask( MainActivity activity) {
        this.activity = activity;
    }
}
