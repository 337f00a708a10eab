/*
 * Shows a permission dialog headed by the message, with a remember-choice row below the text. The
 * row's switch starts off, and clicking the row flips it. Confirm and cancel are wrapped so that,
 * when the switch is on at press time, the message is stored in the whitelist before the caller's
 * callback runs.
 */
package br.marcelo.monumentbrowser;


import br.marcelu.monumentbrowser.R;

import com.weldedex.ui.DialogBuilder;
import com.weldedex.ui.Metrics;
import com.weldedex.ui.OptionRow;
import com.weldedex.ui.RunnableHolder;

final class PermissionPrompt implements Runnable {
    final String message;
    final Runnable onConfirm;
    final Runnable onCancel;
    private MainActivity activity;

    PermissionPrompt(MainActivity activity, String message, Runnable onConfirm, Runnable onCancel) {
        this.activity = activity;
        this.message = message;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    public final void run() {
        OptionRow checkBox = new OptionRow(0, activity.getString(R.string.remember_choice), activity);
        checkBox.clickAction = new CheckBoxToggle(checkBox, checkBox);
        checkBox.setBackground(null);
        checkBox.setPadding(Metrics.largeSpacing, Metrics.mediumSpacing, Metrics.largeSpacing, Metrics.mediumSpacing);
        // The switch's own callbacks are no-ops; its state is only read by the button wrappers.
        checkBox.insertSwitch(false, Metrics.dp(320), new RunnableHolder(NoOpSwitchCallback.instance), new RunnableHolder(NoOpSwitchCallback.instance));
        // These locals shadow the fields; the wrappers reach the caller's callbacks through this
        // prompt's fields.
        Runnable onConfirm = new PermissionGrantedAction(this, checkBox);
        Runnable onCancel = new PermissionDeniedAction(this, checkBox);
        DialogBuilder dialogBuilder = new DialogBuilder();
        dialogBuilder.setPrimaryText(activity.getString(R.string.popup_permission_allow));
        dialogBuilder.setHeaderText(message);
        dialogBuilder.setPositiveLabel(activity.getString(R.string.confirm));
        dialogBuilder.setNegativeLabel(activity.getString(R.string.cancel));
        dialogBuilder.setPositiveAction(onConfirm);
        dialogBuilder.setNegativeAction(onCancel);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setContainer(activity.getRootLayout());
        dialogBuilder.setCustomView(checkBox);
        dialogBuilder.setButtonLayoutMode(0);
        dialogBuilder.create();
    }
}
