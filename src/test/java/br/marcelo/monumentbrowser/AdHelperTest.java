package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
    @Test
    public void interstitialCounterRunsOnlyWithAdsEnabled() {
        ActivityPrefs.setAdInterval(2);
        ActivityPrefs.setCount(0);
        ActivityPrefs.setInterstitial(new InterstitialAd(RuntimeEnvironment.getApplication()));

        ActivityPrefs.setAdsEnabled(false);
        ActivityPrefs.adHelper.showAd();
        assertEquals(0, ActivityPrefs.getCount());

        ActivityPrefs.setAdsEnabled(true);
        ActivityPrefs.adHelper.showAd();
        ActivityPrefs.adHelper.showAd();
        assertEquals(2, ActivityPrefs.getCount());
        // At the interval the loaded interstitial is shown and the counter moves past it.
        ActivityPrefs.adHelper.showAd();
        assertEquals(4, ActivityPrefs.getCount());
    }
}
