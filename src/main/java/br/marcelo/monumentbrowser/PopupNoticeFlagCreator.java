package br.marcelo.monumentbrowser;

final class FlagFileCreator implements Runnable {
    public static final FlagFileCreator instance;

    private FlagFileCreator() {
    }

    static {
        instance = new FlagFileCreator();
    }

    @Override
    public final void run() {
        // The in-memory flag is set before the file write, so the notice stays hidden this run
        // even if creating the file fails.
        HostActions.popupNoticeShown = true;
        try {
            HostActions.getPopupNoticeFile().createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
