package br.marcelo.monumentbrowser;

public final class InterstitialAdListener extends android.support.design.a_2 {
    final com.google.android.gms.ads.h interstitial;
    final MainActivity activity;

    private void requestNewAd() {
        AdHelper helper = ActivityPrefs.adHelper;
        ActivityPrefs.setInterstitial(null);
        (new Thread((Runnable) (new DelayedRunnable(this)))).start();
    }

    @Override
    public void a() {
        AdHelper helper = ActivityPrefs.adHelper;
        ActivityPrefs.setAdState(0);
        this.requestNewAd();
    }

    @Override
    public void a(int errorCode) {
        this.requestNewAd();
    }

    @Override
    public void b() {
        AdHelper helper = ActivityPrefs.adHelper;
        ActivityPrefs.setAdState(0);
        this.requestNewAd();
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
        AdHelper helper = ActivityPrefs.adHelper;
        ActivityPrefs.setInterstitial(this.interstitial);
    }

    @Override
    public void e() {
    }

    InterstitialAdListener(com.google.android.gms.ads.h interstitial, MainActivity activity) {
        this.interstitial = interstitial;
        this.activity = activity;
    }
}
