/*
 * Handles the billing service connection: it checks the app's owned in-app purchases and then runs
 * a success task, runs a failure task, or starts a buy flow for the given SKU. On connect, the
 * service interface is stored in the shared holder and the purchases are queried. The first entry
 * with purchase state 0 runs the success task and unbinds. When no purchased entry is found,
 * continuePurchase decides whether a buy intent is launched through the activity or the failure
 * task runs. Exceptions from the tasks and from unbinding are swallowed. Any other exception is
 * printed and ends the callback.
 */
package br.marcelo.monumentbrowser;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public final class BillingServiceConnection implements ServiceConnection {
    private MainActivity activity;
    /**
     * This holder object is passed in by the caller. This connection writes the service interface
     * into it on connect and null on disconnect.
     */
    private Ref.ObjectRef serviceHolder;
    private Runnable successTask;
    private Runnable failureTask;
    /**
     * When true, a non-purchased entry does not end the scan, and if none is purchased a buy
     * intent is launched. When false, the scan stops at the first non-purchased entry and no buy
     * flow starts.
     */
    private boolean continuePurchase;
    private String sku;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(service, "service");
        this.serviceHolder.element = IInAppBillingService.Stub.asInterface(service);

        purchased:
        {
            unbind:
            {
                try {
                    IInAppBillingService billing = (IInAppBillingService) this.serviceHolder.element;
                    if (billing == null) {
                        Intrinsics.throwNpe();
                    }

                    // Queries owned in-app items with billing API version 3 and a null
                    // continuation token. No continuation token is followed, so only the first
                    // returned page is checked.
                    Bundle purchases = billing.getPurchases(3, this.activity.getPackageName(), "inapp", (String) null);
                    noActivePurchase:
                    {
                        // A response code other than 0 skips the purchase list and goes straight
                        // to the continuePurchase check below.
                        if (purchases.getInt("RESPONSE_CODE") == 0) {
                            ArrayList<String> dataList = purchases.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                            if (dataList == null) {
                                Intrinsics.throwNpe();
                            }

                            Iterator<String> iterator = dataList.iterator();
                            // Each inactive purchase runs the failure task; without a purchase flow, stop at the first
                            do {
                                if (!iterator.hasNext()) {
                                    break noActivePurchase;
                                }

                                String data = iterator.next();
                                // Purchase state 0 jumps past the unbind and failure blocks to the
                                // success task at the end, which then unbinds.
                                if (new JSONObject(data).getInt("purchaseState") == 0) {
                                    break purchased;
                                }

                                try {
                                    Runnable failure = this.failureTask;
                                    if (failure == null) {
                                        Intrinsics.throwNpe();
                                    }

                                    failure.run();
                                } catch (Exception e) {
                                }
                            } while (this.continuePurchase);
                            // Reached only when continuePurchase is false and the first entry was
                            // not purchased. The failure task has run once, and the service is
                            // unbound with no buy flow.
                            break unbind;
                        }
                    }

                    // Reached with an empty list, with a non-zero response code, or with
                    // continuePurchase true and no purchased entry. For example, continuePurchase
                    // true and two non-purchased entries run the failure task twice and then
                    // launch the buy flow.
                    if (this.continuePurchase) {
                        IInAppBillingService billingService = (IInAppBillingService) this.serviceHolder.element;
                        if (billingService == null) {
                            Intrinsics.throwNpe();
                        }

                        // Requests a buy intent for this.sku as an in-app item. A missing
                        // BUY_INTENT entry leads to a NullPointerException, which the outer catch
                        // prints.
                        PendingIntent buyIntent = (PendingIntent) billingService.getBuyIntent(3, this.activity.getPackageName(), this.sku, "inapp",
                                "myverywellpaidpurchase").getParcelable("BUY_INTENT");
                        MainActivity activity = this.activity;
                        if (buyIntent == null) {
                            Intrinsics.throwNpe();
                        }

                        IntentSender intentSender = buyIntent.getIntentSender();
                        // The result is delivered to the activity under request code 102. The
                        // callback returns right after, so the service stays bound on this path.
                        activity.startIntentSenderForResult(intentSender, 102, new Intent(), 0, 0, 0);
                        return;
                    }
                } catch (Exception e) {
                    // A failed query, JSON parse or buy request is printed and ends the callback
                    // without running either task or unbinding.
                    e.printStackTrace();
                    return;
                }

                // Reached only when continuePurchase is false and no entry was read, meaning an
                // empty list or a non-zero response code. The failure task runs and the callback
                // returns without unbinding.
                try {
                    Runnable failure = this.failureTask;
                    if (failure == null) {
                        Intrinsics.throwNpe();
                    }

                    failure.run();
                } catch (Exception e) {
                }
                return;
            }

            // Unbinds the connection that the activity reports, not necessarily this object. Any
            // error, including a null connection, is ignored.
            try {
                MainActivity activity = this.activity;
                ServiceConnection connection = this.activity.getServiceConnection();
                if (connection == null) {
                    Intrinsics.throwNpe();
                }

                activity.unbindService(connection);
            } catch (Exception e) {
            }
            return;
        }

        // A purchased entry runs the success task and then unbinds. An error from the success task
        // is ignored, so the unbind still happens.
        try {
            Runnable success = this.successTask;
            if (success == null) {
                Intrinsics.throwNpe();
            }

            success.run();
        } catch (Exception e) {
        }

        try {
            MainActivity activity = this.activity;
            ServiceConnection connection = this.activity.getServiceConnection();
            if (connection == null) {
                Intrinsics.throwNpe();
            }

            activity.unbindService(connection);
        } catch (Exception e) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        // Clears the shared holder so that holder no longer refers to the lost service.
        this.serviceHolder.element = null;
    }

    BillingServiceConnection(MainActivity activity, Ref.ObjectRef serviceHolder, Runnable successTask, Runnable failureTask, boolean continuePurchase, String sku) {
        this.activity = activity;
        this.serviceHolder = serviceHolder;
        this.successTask = successTask;
        this.failureTask = failureTask;
        this.continuePurchase = continuePurchase;
        this.sku = sku;
    }
}
