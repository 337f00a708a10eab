/*
 * A stand-in for com.google.android.gms.ads.AdRequest of the Google Mobile Ads SDK, which is not
 * part of this build. It carries no targeting; the stand-in InterstitialAd fills no request.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    // The SDK's error code for a request that got no ad.
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
