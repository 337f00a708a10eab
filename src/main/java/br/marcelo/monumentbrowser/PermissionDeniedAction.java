/*
 * Cancel action of the permission prompt: when the remember switch is on, the message goes to the
 * whitelist with false, then the prompt's cancel callback runs.
 */
package br.marcelo.monumentbrowser;

import com.weldedex.ui.OptionRow;

final class PermissionDeniedAction implements Runnable {

    private PermissionPrompt prompt;
    private OptionRow checkBox;

    PermissionDeniedAction(PermissionPrompt prompt, OptionRow checkBox) {
        this.prompt = prompt;
        this.checkBox = checkBox;
    }

    @Override
    public final void run() {
        if (checkBox.isSwitchChecked()) {
            HostActions.updateWhitelist(this.prompt.message, false);
        }
        this.prompt.onCancel.run();
    }
}
