/*
 * Marks the notice as shown. The in-memory flag is set first, so the notice stays hidden this
 * session even if creating the flag file fails.
 */
package br.marcelo.monumentbrowser;

final class PopupNoticeFlagCreator implements Runnable {
    public static final PopupNoticeFlagCreator instance;

    private PopupNoticeFlagCreator() {
    }

    static {
        instance = new PopupNoticeFlagCreator();
    }

    @Override
    public final void run() {
        HostActions.popupNoticeShown = true;
        try {
            HostActions.getPopupNoticeFile().createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
