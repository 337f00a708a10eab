/*
 * Builds and shows the one-time notice dialog inside the activity's root layout, with the app name
 * as header and a single confirm button that starts recording the notice as shown.
 */
package br.marcelo.monumentbrowser;


import br.marcelu.monumentbrowser.R;

import com.weldedex.ui.DialogBuilder;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

final class NoticeDialogBuilder implements Runnable {

    private MainActivity activity;
    NoticeDialogBuilder(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Runnable noticePopup = PopupNoticeFlagLauncher.instance;
        DialogBuilder dialogBuilder = new DialogBuilder();
        String string = activity.getString(R.string.popup_notice);
        Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.popup_notice)");
        // The notice text must contain a blank line: the part before it becomes primary text and
        // the part after it secondary text. Any further parts are dropped, and with no blank line
        // get(1) throws.
        List text = StringsKt.split(string, new String[]{"\n\n"}, false, 0);
        dialogBuilder.setPrimaryText((String) text.get(0) + "\n");
        dialogBuilder.setSecondaryText((String) text.get(1));
        dialogBuilder.setHeaderText(activity.getString(R.string.app_name));
        dialogBuilder.setPositiveLabel(activity.getString(R.string.confirm));
        dialogBuilder.setPositiveAction(noticePopup);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setContainer(activity.getRootLayout());
        dialogBuilder.setButtonLayoutMode(0);
        dialogBuilder.create();
    }
}
