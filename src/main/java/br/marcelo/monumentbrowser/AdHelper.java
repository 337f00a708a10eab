package br.marcelo.monumentbrowser;

import a.b_2;

import com.google.android.gms.ads.AdRequest;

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
        if (step >= 0) {
            throw new IllegalArgumentException("Step is zero.");
        }
        if (start <= end) {
            return end;
        }
        return end + modDifference(start, end, -step);
    }

    public static b_2 pairOf(Object first, Object second) {
        return new b_2(first, second);
    }

    private static int modDifference(int first, int second, int modulus) {
        return positiveMod(positiveMod(first, modulus) - positiveMod(second, modulus), modulus);
    }

    public final void showAd() {
        if(!ActivityPrefs.isAdsEnabled()) return;

        if(ActivityPrefs.getCount() < ActivityPrefs.getLimit()) {
            ActivityPrefs.setCount(ActivityPrefs.getCount() + 1);
            ActivityPrefs.getCount();
        } else {
            try {
                if(ActivityPrefs.getInterstitial() != null) {
                    com.google.android.gms.ads.h localInterstitial = ActivityPrefs.getInterstitial();

                    localInterstitial.a();
                    ActivityPrefs.setCount(ActivityPrefs.getCount() + 2);
                    if(ActivityPrefs.getCount() > 5) {
                        ActivityPrefs.setCount(0);
                    }
                }

            } catch (Exception ignored) {
            }
        }
    }

    public static final AdRequest buildAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        return adRequest;
    }

}
