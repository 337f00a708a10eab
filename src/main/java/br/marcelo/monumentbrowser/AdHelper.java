/*
 * Paces interstitial ads and supplies small static helpers. The arithmetic helpers find where an
 * integer progression stops, using a non-negative remainder so negative inputs still land inside
 * the step. pairOf wraps two objects in a Kotlin Pair, and buildAdRequest returns an AdRequest.
 * showAd reads and writes a counter held in ActivityPrefs, so each call either advances that
 * counter or shows the stored interstitial.
 */
package br.marcelo.monumentbrowser;

import kotlin.Pair;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdHelper {

    private AdHelper() {}

    public AdHelper(byte marker) {
        this();
    }

    // Remainder that is never negative.
    private static int positiveMod(int value, int modulus) {
        int remainder = value % modulus;
        if (remainder >= 0) {
            return remainder;
        }
        return remainder + modulus;
    }

    // Last value actually reached when stepping from start toward end.
    public static int progressionLastElement(int start, int end, int step) {
        if (step > 0) {
            if (start >= end) {
                return end;
            }
            return end - modDifference(end, start, step);
        }
        // Only a step of zero reaches this check, since positive steps have already returned.
        if (step >= 0) {
            throw new IllegalArgumentException("Step is zero.");
        }
        if (start <= end) {
            return end;
        }
        return end + modDifference(start, end, -step);
    }

    public static Pair pairOf(Object first, Object second) {
        return new Pair(first, second);
    }

    /**
     * Each value is first reduced to 0..modulus-1, so the difference stays between -modulus and
     * modulus before the final reduction gives (first - second) mod modulus.
     */
    private static int modDifference(int first, int second, int modulus) {
        return positiveMod(positiveMod(first, modulus) - positiveMod(second, modulus), modulus);
    }

    /**
     * Example with a limit of 3: counts 0 to 2 just go up by one; at 3 the ad shows and the count
     * becomes 5; the next call shows it again, reaches 7 and resets to 0.
     */
    public final void showAd() {
        if(!ActivityPrefs.isAdsEnabled()) return;

        if(ActivityPrefs.getCount() < ActivityPrefs.getLimit()) {
            ActivityPrefs.setCount(ActivityPrefs.getCount() + 1);
            ActivityPrefs.getCount();
        } else {
            // Exceptions from the prefs or from show are swallowed, so an ad failure does not
            // reach the caller.
            try {
                if(ActivityPrefs.getInterstitial() != null) {
                    InterstitialAd localInterstitial = ActivityPrefs.getInterstitial();

                    localInterstitial.show();
                    ActivityPrefs.setCount(ActivityPrefs.getCount() + 2);
                    if(ActivityPrefs.getCount() > 5) {
                        ActivityPrefs.setCount(0);
                    }
                }

            } catch (Exception ignored) {
            }
        }
    }

    /**
     * No options are set on the builder before building.
     */
    public static final AdRequest buildAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        return adRequest;
    }

}
