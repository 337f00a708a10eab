/*
 * Stateless Runnable that calls HostActions.setWvWholeDraw(true), which turns full-page drawing
 * on. The static initializer creates it once and publishes it as instance.
 */
package br.marcelo.monumentbrowser;

final class FullPageScreenshotEnableTask implements Runnable {
    public static final FullPageScreenshotEnableTask instance;

    public final void run() {
        HostActions.setWvWholeDraw(true);
    }

    static {
        FullPageScreenshotEnableTask task = new FullPageScreenshotEnableTask();
        instance = task;
    }
}
