/*
 * A stand-in for com.android.vending.billing.IInAppBillingService, the Play Store's in-app billing
 * AIDL interface (API version 3). The billing service is not rebuilt here: whatever binder the app
 * is connected to, this stand-in answers as for a user who has not paid, with no purchases, and a
 * buy intent that does not complete (the store's buy screen, which no purchase follows). Only a test
 * may make it report a purchase, through Stub.setTestPurchase; nothing in the app calls that.
 */
package com.android.vending.billing;

import android.app.ActivityThread;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import java.util.ArrayList;

public interface IInAppBillingService extends IInterface {

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken);

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload);

    abstract class Stub extends Binder implements IInAppBillingService {
        // Billing API response codes.
        static final int BILLING_RESPONSE_RESULT_OK = 0;

        // The purchase a test made the stand-in report; null reports none.
        private static String testPurchaseSku;

        /**
         * Unlike AIDL's asInterface, which forwards calls through the binder, calls are answered
         * locally; the binder only comes back from asBinder.
         */
        public static IInAppBillingService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            return new Unpaid(obj);
        }

        /** Test hook: makes getPurchases report an active purchase of the sku (null: none again). */
        public static void setTestPurchase(String sku) {
            testPurchaseSku = sku;
        }

        private static final class Unpaid implements IInAppBillingService {
            private final IBinder remote;

            Unpaid(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
                ArrayList<String> skus = new ArrayList<>();
                ArrayList<String> data = new ArrayList<>();
                ArrayList<String> signatures = new ArrayList<>();
                if (testPurchaseSku != null) {
                    skus.add(testPurchaseSku);
                    data.add("{\"packageName\":\"" + packageName + "\",\"productId\":\"" + testPurchaseSku
                            + "\",\"purchaseState\":0}");
                    signatures.add("");
                }
                Bundle result = new Bundle();
                result.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
                result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
                result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
                result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
                return result;
            }

            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
                // No store behind the stand-in: its buy screen is started, but no purchase completes.
                Intent buy = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending");
                Bundle result = new Bundle();
                result.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
                result.putParcelable("BUY_INTENT", PendingIntent.getActivity(ActivityThread.currentApplication(), 0, buy, PendingIntent.FLAG_IMMUTABLE));
                return result;
            }
        }
    }
}
