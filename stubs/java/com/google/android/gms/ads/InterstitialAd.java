/*
 * A stand-in for com.google.android.gms.ads.InterstitialAd of the Google Mobile Ads SDK, which is
 * not part of this build. It loads and shows no ad: every load request is answered, on the main
 * thread as the SDK does, by telling the listener that no ad was filled.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    // The stand-in needs no context; the SDK's constructor takes one.
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "No ad to load for ad unit " + this.adUnitId + ".");
        final AdListener listener = this.adListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public void show() {
        // Never loaded, so like the SDK with an unloaded ad it only logs.
        Log.w("Ads", "The interstitial wasn't loaded yet (ad unit " + this.adUnitId + ").");
    }
}
