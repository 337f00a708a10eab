/*
 * Stateless Runnable that calls HostActions.setBlockImages(false). The static initializer creates
 * it once and publishes it as instance.
 */
package br.marcelo.monumentbrowser;

final class PreventImagesDisableTask implements Runnable {
    public static final PreventImagesDisableTask instance;

    public final void run() {
        HostActions.setBlockImages(false);
    }

    static {
        PreventImagesDisableTask task = new PreventImagesDisableTask();
        instance = task;
    }
}
