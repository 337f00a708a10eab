/*
 * Waits five seconds on the calling thread, then posts AdLoadRunnable to the UI thread of the
 * owner's activity.
 */
package br.marcelo.monumentbrowser;

final class DelayedAdLoadRunnable implements Runnable {
    public void run() {
        try {
            Thread.sleep(5000L);
            this.owner.activity.runOnUiThread((Runnable)(new AdLoadRunnable(this)));
        } catch (InterruptedException e) {
            // An interrupt during the wait rethrows InterruptedException as it is, so the ad load
            // is never posted.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    DelayedAdLoadRunnable(InterstitialAdListener owner) {
        this.owner = owner;
    }


    InterstitialAdListener owner;
}
