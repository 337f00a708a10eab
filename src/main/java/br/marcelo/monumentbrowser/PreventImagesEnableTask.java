/*
 * Stateless Runnable that calls HostActions.setBlockImages(true). The static initializer creates
 * it once and publishes it as instance.
 */
package br.marcelo.monumentbrowser;

final class PreventImagesEnableTask implements Runnable {
    public static final PreventImagesEnableTask instance;

    public final void run() {
        HostActions.setBlockImages(true);
    }

    static {
        PreventImagesEnableTask task = new PreventImagesEnableTask();
        instance = task;
    }
}
