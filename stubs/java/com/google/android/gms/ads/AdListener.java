/*
 * A stand-in for com.google.android.gms.ads.AdListener of the Google Mobile Ads SDK, which is not
 * part of this build. As in the SDK, every callback does nothing until a subclass overrides it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }
}
