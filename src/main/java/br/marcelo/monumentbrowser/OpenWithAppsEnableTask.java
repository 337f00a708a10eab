/*
 * Stateless Runnable that calls HostActions.setOpenWithAppsEnabled(true). Any Exception is caught
 * and printed, not thrown. The static initializer creates it once and publishes it as instance.
 */
package br.marcelo.monumentbrowser;

final class OpenWithAppsEnableTask implements Runnable {
    public static final OpenWithAppsEnableTask instance;

    public final void run() {
        try {
            HostActions.setOpenWithAppsEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    static {
        OpenWithAppsEnableTask task = new OpenWithAppsEnableTask();
        instance = task;
    }
}
