/*
 * Stateless Runnable that calls HostActions.setWvWholeDraw(false), which turns full-page drawing
 * off. The static initializer creates it once and publishes it as instance.
 */
package br.marcelo.monumentbrowser;

final class FullPageScreenshotDisableTask implements Runnable {
    public static final FullPageScreenshotDisableTask instance;

    public final void run() {
        HostActions.setWvWholeDraw(false);
    }

    static {
        FullPageScreenshotDisableTask task = new FullPageScreenshotDisableTask();
        instance = task;
    }
}
