/*
 * Stateless Runnable that calls HostActions.setBypassAmp(false). The static initializer creates it
 * once and publishes it as instance.
 */
package br.marcelo.monumentbrowser;

final class BypassAmpDisableTask implements Runnable {
    public static final BypassAmpDisableTask instance;

    public final void run() {
        HostActions.setBypassAmp(false);
    }

    static {
        BypassAmpDisableTask task = new BypassAmpDisableTask();
        instance = task;
    }
}
