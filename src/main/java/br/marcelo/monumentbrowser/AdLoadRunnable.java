package br.marcelo.monumentbrowser;

/**
 * Loads a new ad request into the owner's ad view.
 */
final class AdLoadRunnable implements Runnable {

   private DelayedRunnable holder;

   @Override
   public final void run() {
      com.google.android.gms.ads.h ad = this.holder.owner.ad;
      AdHelper helper = ActivityPrefs.adHelper;
      // Needs the ad view to exist already; a null ad throws here.
      ad.a(AdHelper.buildAdRequest());
   }

   AdLoadRunnable(DelayedRunnable holder) {
      this.holder = holder;
   }
}
