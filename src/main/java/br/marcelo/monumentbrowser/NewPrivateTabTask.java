package br.marcelo.monumentbrowser;

import android.view.View;
import com.weldedex.ui.RunnableHolder;

/**
 * Restarts the activity into a private session (the "new private tab" row).
 */
final class NewPrivateTabTask extends RunnableHolder {
    private AddressBar owner;

    NewPrivateTabTask(AddressBar owner, View view) {
        super(view);
        this.owner = owner;
    }

    public final void run() {
        // True asks for the private session; the activity is taken from the owner's tab.
        HostActions.notifyPrivacyChanged(this.owner.tab.activity, true);
    }
}
