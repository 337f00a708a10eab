package br.marcelo.monumentbrowser;

/**
 * Turns off saving downloads to the custom folder.
 */
final class FlagClearTask implements Runnable {
    public static final FlagClearTask INSTANCE = new FlagClearTask();

    @Override
    public final void run() {
        HostActions.setSaveDlOnCustom(false);
    }
}
