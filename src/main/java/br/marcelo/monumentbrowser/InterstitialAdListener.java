/*
 * Keeps the shared ActivityPrefs interstitial slot in step with whether an ad is ready. A loaded
 * ad is stored in the slot. Closing the ad, leaving the app through it, or a failed load clears
 * the slot and starts a thread running DelayedAdLoadRunnable. Closing and leaving the app also
 * reset the shared count to 0, while a failed load leaves the count unchanged.
 */
package br.marcelo.monumentbrowser;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialAdListener extends AdListener {
    final InterstitialAd interstitial;
    final MainActivity activity;

    private void requestNewAd() {
        AdHelper helper = ActivityPrefs.adHelper;
        ActivityPrefs.setInterstitial(null);
        (new Thread((Runnable) (new DelayedAdLoadRunnable(this)))).start();
    }

    @Override
    public void onAdClosed() {
        AdHelper helper = ActivityPrefs.adHelper;
        ActivityPrefs.setCount(0);
        this.requestNewAd();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.requestNewAd();
    }

    @Override
    public void onAdLeftApplication() {
        AdHelper helper = ActivityPrefs.adHelper;
        ActivityPrefs.setCount(0);
        this.requestNewAd();
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLoaded() {
        AdHelper helper = ActivityPrefs.adHelper;
        ActivityPrefs.setInterstitial(this.interstitial);
    }

    @Override
    public void onAdClicked() {
    }

    InterstitialAdListener(InterstitialAd interstitial, MainActivity activity) {
        this.interstitial = interstitial;
        this.activity = activity;
    }
}
