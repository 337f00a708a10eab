/*
 * Confirm action of the permission prompt: when the remember switch is on, the message goes to the
 * whitelist with true, then the prompt's confirm callback runs.
 */
package br.marcelo.monumentbrowser;

import com.weldedex.ui.OptionRow;

final class PermissionGrantedAction implements Runnable {

    private PermissionPrompt prompt;
    private OptionRow checkBox;

    PermissionGrantedAction(PermissionPrompt prompt, OptionRow checkBox) {
        this.prompt = prompt;
        this.checkBox = checkBox;
    }

    @Override
    public final void run() {
        if (this.checkBox.isSwitchChecked()) {
            HostActions.updateWhitelist(this.prompt.message, true);
        }
        this.prompt.onConfirm.run();
    }
}
