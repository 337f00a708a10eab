/*
 * Stateless Runnable that calls HostActions.setBypassAmp(true). The static initializer creates it
 * once and publishes it as instance.
 */
package br.marcelo.monumentbrowser;

final class BypassAmpEnableTask implements Runnable {
    public static final BypassAmpEnableTask instance;

    public final void run() {
        HostActions.setBypassAmp(true);
    }

    static {
        BypassAmpEnableTask task = new BypassAmpEnableTask();
        instance = task;
    }
}
