/*
 * Requests a fresh interstitial ad. When run, it takes the InterstitialAd held by the holder's
 * owner and loads it with a request built by AdHelper.
 */
package br.marcelo.monumentbrowser;

import com.google.android.gms.ads.InterstitialAd;

final class AdLoadRunnable implements Runnable {

   private DelayedAdLoadRunnable holder;

   @Override
   public final void run() {
      InterstitialAd ad = this.holder.owner.interstitial;
      AdHelper helper = ActivityPrefs.adHelper;
      ad.loadAd(AdHelper.buildAdRequest());
   }

   AdLoadRunnable(DelayedAdLoadRunnable holder) {
      this.holder = holder;
   }
}
