package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import br.marcelu.monumentbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsTheRootLayout() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.getRootLayout(), content.getChildAt(0));
        assertNotNull(activity.getHomeSearchSurface().findViewById(R.id.HOME_SEARCH_BOX));
    }

    @Test
    public void viewIntentLoadsItsUrlInATab() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The tab is opened once the settings are loaded on the start-up thread.
        for (int i = 0; i < 100 && activity.getCurrentTab() == null; ++i) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("https://example.org/", Shadows.shadowOf(activity.getCurrentTab().webView).getLastLoadedUrl());
    }
}
