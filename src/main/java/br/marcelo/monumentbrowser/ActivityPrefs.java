package br.marcelo.monumentbrowser;

import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

/**
 * The interstitial's state: whether the free version shows ads, the ad loaded last, and the counter
 * AdHelper.showAd steps to space the ads out. The counter is kept in a file so the spacing goes on
 * after a restart.
 */
public final class ActivityPrefs {
    public static final ActivityPrefs INSTANCE = new ActivityPrefs();
    public static final AdHelper adHelper = new AdHelper((byte) 0);

    private static boolean adsEnabled;
    private static InterstitialAd interstitial;
    // Counted calls before an ad shows; the remote config may change it.
    private static int adInterval = 3;
    /**
     * Read once, when the class loads. Later changes stay in memory until flush writes them back.
     */
    private static int count = readCount();

    private ActivityPrefs() {
    }

    private static File getCountFile() {
        return new File(FileUtils.appDir, "adcount");
    }

    // Before the app's folders are known, or without a saved counter, counting starts at 0.
    private static int readCount() {
        try {
            return Integer.parseInt(FileUtils.readText(getCountFile()).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Writes the counter as decimal text (for example 2 becomes "2"), which readCount parses back.
     * A failed write is only logged, and the in-memory count is kept.
     */
    public final void flush() {
        try {
            FileUtils.writeText(getCountFile(), "" + count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isAdsEnabled() {
        return adsEnabled;
    }

    public static void setAdsEnabled(boolean enabled) {
        adsEnabled = enabled;
    }

    public static int getCount() {
        return count;
    }

    public static void setCount(int value) {
        count = value;
    }

    /**
     * Returns the ad interval under the name getLimit.
     */
    public static int getLimit() {
        return adInterval;
    }

    /**
     * No range check is done; the value is stored as given.
     */
    public static void setAdInterval(int interval) {
        adInterval = interval;
    }

    public static InterstitialAd getInterstitial() {
        return interstitial;
    }

    public static void setInterstitial(InterstitialAd ad) {
        interstitial = ad;
    }
}
