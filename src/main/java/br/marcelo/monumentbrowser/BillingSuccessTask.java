/*
 * Runs after a successful purchase. It calls the activity's ensureCacheFile, shows the billing-OK
 * message over the root layout, then unbinds the activity's billing connection.
 */
package br.marcelo.monumentbrowser;

import android.content.ServiceConnection;
import android.view.ViewGroup;

import com.weldedex.ui.DialogView;

import kotlin.jvm.internal.Intrinsics;

import br.marcelu.monumentbrowser.R;

final class BillingSuccessTask implements Runnable {
    private BillingPurchaseTask owner;

    public final void run() {
        this.owner.activity.ensureCacheFile();
        DialogView.showMessage(this.owner.activity.getString(R.string.iap_billing_ok), (ViewGroup) this.owner.activity.getRootLayout());

        // Unbinding comes after the message, so a null connection or an unbind error is ignored
        // without hiding the message.
        try {
            MainActivity activity = this.owner.activity;
            ServiceConnection connection = this.owner.activity.getServiceConnection();
            if (connection == null) {
                Intrinsics.throwNpe();
            }

            activity.unbindService(connection);
        } catch (Exception e) {
        }

    }

    BillingSuccessTask(BillingPurchaseTask owner) {
        this.owner = owner;
    }
}
