/*
 * Starts a purchase of the "xpro1" item by asking the activity to bind the billing service with
 * purchasing enabled. BillingSuccessTask runs on success and a no-op runs on failure.
 */
package br.marcelo.monumentbrowser;

final class BillingPurchaseTask implements Runnable {
    final MainActivity activity;

    public final void run() {
        Runnable onSuccess = (Runnable) (new BillingSuccessTask(this));
        Runnable onFailure = (Runnable) NoOpRunnable3.INSTANCE;
        this.activity.bindBillingService("xpro1", true, onSuccess, onFailure);
    }

    BillingPurchaseTask(MainActivity activity) {
        this.activity = activity;
    }
}
