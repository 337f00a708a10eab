/*
 * Runs on the UI thread. It starts the mobile ads SDK with the configured app id, then creates an
 * interstitial for the configured unit. It attaches a listener bound to the activity and starts
 * loading the ad.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

final class InitAdsRunnable implements Runnable {
    private ConfigResponseHandler parent;

    InitAdsRunnable(ConfigResponseHandler configResponseHandler) {
        this.parent = configResponseHandler;
    }

    public final void run() {
        // These ids come from AdConfig, which ConfigResponseHandler sets before posting this
        // runnable.
        MobileAds.initialize((Context) this.parent.owner.activity, AdConfig.appId);
        AdHelper adHelper = ActivityPrefs.adHelper;
        MainActivity activity = this.parent.owner.activity;
        InterstitialAd interstitialAd = new InterstitialAd((Context) activity);
        interstitialAd.setAdUnitId(AdConfig.interstitialUnitId);
        interstitialAd.setAdListener(new InterstitialAdListener(interstitialAd, activity));
        AdHelper helper = ActivityPrefs.adHelper;
        interstitialAd.loadAd(AdHelper.buildAdRequest());
    }
}
