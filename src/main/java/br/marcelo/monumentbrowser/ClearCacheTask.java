package br.marcelo.monumentbrowser;

import android.view.View;
import com.weldedex.ui.DialogView;
import com.weldedex.ui.RunnableHolder;

/**
 * Dismisses the dialog, then lets the address bar handle the cleared cache.
 */
final class ClearCacheTask extends RunnableHolder {
    private AddressBar owner;
    private DialogView task;

    ClearCacheTask(AddressBar owner, View view, DialogView task) {
        super(view);
        this.owner = owner;
        this.task = task;
    }

    public final void run() {
        this.task.dismiss();
        AddressBar.showSecurityInfo(this.owner);
    }
}
