/*
 * Fetches a remote config. Only when the response begins with the expected marker does it read
 * three ad ids from the second line and an ad interval from the first line. It then posts ad setup
 * to the UI thread.
 */
package br.marcelo.monumentbrowser;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

final class ConfigResponseHandler implements Runnable {

    final RetryingRunnable owner;

    ConfigResponseHandler(RetryingRunnable owner) {
        this.owner = owner;
    }

    public final void run() {
        String response = HostActions.fetchRemoteConfig();
        if (response == null) {
            Intrinsics.throwNpe();
        }
        List lines = StringsKt.lines((CharSequence) response);
        if (StringsKt.startsWith(response, "A1x00", false)) {
            // The second line holds space-separated ids. For "a b c", appId becomes a,
            // bannerUnitId becomes b and interstitialUnitId becomes c. A one-line response or
            // fewer than three tokens throws.
            List ids = StringsKt.split((CharSequence) lines.get(1), new String[]{" "}, false, 0);
            // The first line is split as well, but only its second token is used.
            List intervals = StringsKt.split((CharSequence) lines.get(0), new String[]{" "}, false, 0);
            AdConfig.appId = (String) ids.get(0);
            AdConfig.bannerUnitId = (String) ids.get(1);
            AdConfig.interstitialUnitId = (String) ids.get(2);
            try {
                AdHelper adHelper = ActivityPrefs.adHelper;
                // For a first line of "x 30", the interval becomes 30. A missing or non-numeric
                // token is swallowed, so setAdInterval is not called.
                ActivityPrefs.setAdInterval(Integer.parseInt((String) intervals.get(1)));
            } catch (Exception e) {
            }
            this.owner.activity.runOnUiThread(new InitAdsRunnable(this));
        }
    }
}
