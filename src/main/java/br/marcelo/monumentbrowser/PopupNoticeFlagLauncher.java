/*
 * Creates the notice flag file on a new thread, so the confirm press does not wait on file I/O.
 */
package br.marcelo.monumentbrowser;

final class PopupNoticeFlagLauncher implements Runnable {
    public static final PopupNoticeFlagLauncher instance;

    private PopupNoticeFlagLauncher() {
    }

    static {
        instance = new PopupNoticeFlagLauncher();
    }

    @Override
    public final void run() {
        new Thread((Runnable)PopupNoticeFlagCreator.instance).start();
    }
}
