/*
 * A stand-in for com.google.android.gms.ads.MobileAds of the Google Mobile Ads SDK, which is not
 * part of this build. There is no SDK to start, so initialising only logs the app id.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
        Log.i("Ads", "No ad SDK in this build; app id " + applicationId + " is not used.");
    }
}
