/*
 * Shows the notice dialog on the UI thread unless the flag in HostActions records it as already
 * shown.
 */
package br.marcelo.monumentbrowser;

import kotlin.jvm.internal.Intrinsics;

public final class NoticePopup {
    private NoticePopup() {
    }

    public NoticePopup(byte marker) {
        this();
    }

    public static void show(final MainActivity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "context");
        if (HostActions.popupNoticeShown) {
            return;
        }
        activity.runOnUiThread(new NoticeDialogBuilder(activity));
    }
}
