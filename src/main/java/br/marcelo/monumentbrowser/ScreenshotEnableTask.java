package br.marcelo.monumentbrowser;

/**
 * Shared stateless instance that turns on whole-page drawing.
 */
final class ScreenshotEnableTask implements Runnable {
    public static final ScreenshotEnableTask instance;

    public final void run() {
        HostActions.setWvWholeDraw(true);
    }

    static {
        ScreenshotEnableTask task = new ScreenshotEnableTask();
        instance = task;
    }
}
