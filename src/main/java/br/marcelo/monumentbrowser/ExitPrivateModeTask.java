package br.marcelo.monumentbrowser;

import android.view.View;
import com.weldedex.ui.RunnableHolder;

/**
 * Restarts the activity out of the private session (the "exit private tab" row).
 */
final class ExitPrivateModeTask extends RunnableHolder {
    private AddressBar owner;

    ExitPrivateModeTask(AddressBar owner, View view) {
        super(view);
        this.owner = owner;
    }

    public final void run() {
        // false is the new privacy state, so the session leaves private mode.
        HostActions.notifyPrivacyChanged(this.owner.tab.activity, false);
    }
}
