package br.marcelo.monumentbrowser;

import android.content.Context;

/**
 * Runs on the UI thread and starts the ads SDK and an interstitial with the ids from the remote
 * config.
 */
final class InitAdsRunnable implements Runnable {
    private ConfigResponseHandler parent;

    InitAdsRunnable(ConfigResponseHandler configResponseHandler) {
        this.parent = configResponseHandler;
    }

    public final void run() {
        com.google.android.gms.ads.i.a((Context) this.parent.owner.activity, AdConfig.appId);
        AdHelper adHelper = ActivityPrefs.helper;
        MainActivity activity = this.parent.owner.activity;
        // The ad unit and the listener are set before the ad request is made.
        com.google.android.gms.ads.h interstitialAd = new com.google.android.gms.ads.h((Context) activity);
        interstitialAd.a(AdConfig.interstitialUnitId);
        interstitialAd.a(new InterstitialAdListener(interstitialAd, activity));
        AdHelper helper = ActivityPrefs.helper;
        interstitialAd.a(AdHelper.buildAdRequest());
    }
}
