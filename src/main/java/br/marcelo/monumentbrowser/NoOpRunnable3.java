/*
 * Does nothing. It is used where a callback is required but no action is wanted, as in
 * BillingPurchaseTask's failure task.
 */
package br.marcelo.monumentbrowser;

final class NoOpRunnable3 implements Runnable {
    public static final NoOpRunnable3 INSTANCE = new NoOpRunnable3();

    public final void run() {
    }
}
