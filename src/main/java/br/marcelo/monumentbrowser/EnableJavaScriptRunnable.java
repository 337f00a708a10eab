package br.marcelo.monumentbrowser;

/**
 * Shared callback that passes true to setJavaScriptEnabled.
 */
final class EnableJavaScriptRunnable implements Runnable {
    /**
     * It holds no state, so one shared instance serves every caller.
     */
    public static final EnableJavaScriptRunnable INSTANCE = new EnableJavaScriptRunnable();

    public final void run() {
        HostActions.setJavaScriptEnabled(true);
    }
}
