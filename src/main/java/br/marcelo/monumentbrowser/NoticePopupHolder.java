/*
 * Holds one shared NoticePopup, created when the class loads.
 */
package br.marcelo.monumentbrowser;

public final class NoticePopupHolder {
    public static final NoticePopup instance;

    static {
        instance = new NoticePopup((byte) 0);
    }
}
