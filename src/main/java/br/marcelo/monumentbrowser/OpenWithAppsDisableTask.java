/*
 * Stateless Runnable that calls HostActions.setOpenWithAppsEnabled(false). The static initializer
 * creates it once and publishes it as instance.
 */
package br.marcelo.monumentbrowser;

final class OpenWithAppsDisableTask implements Runnable {
    public static final OpenWithAppsDisableTask instance;

    public final void run() {
        HostActions.setOpenWithAppsEnabled(false);
    }

    static {
        OpenWithAppsDisableTask task = new OpenWithAppsDisableTask();
        instance = task;
    }
}
