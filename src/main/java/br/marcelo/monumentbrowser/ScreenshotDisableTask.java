package br.marcelo.monumentbrowser;

/**
 * Shared stateless instance that turns off whole-page drawing.
 */
final class ScreenshotDisableTask implements Runnable {
    public static final ScreenshotDisableTask instance;

    public final void run() {
        HostActions.setWvWholeDraw(false);
    }

    static {
        ScreenshotDisableTask task = new ScreenshotDisableTask();
        instance = task;
    }
}
