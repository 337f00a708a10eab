package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShortcutCreatorTest {
    @Test
    public void pinsAHomeScreenShortcutThatOpensTheUrlInTheApp() {
        Context context = RuntimeEnvironment.getApplication();
        new ShortcutCreator().create(context, "Example", "https://example.org/", null);
        ShortcutInfo pinned = context.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0);
        assertEquals("Example", pinned.getShortLabel().toString());
        assertEquals(Uri.parse("https://example.org/"), pinned.getIntent().getData());
        assertEquals(MainActivity.class.getName(), pinned.getIntent().getComponent().getClassName());
    }
}
