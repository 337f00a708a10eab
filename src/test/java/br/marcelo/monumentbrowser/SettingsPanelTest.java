package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.marcelu.monumentbrowser.R;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsPanelTest {
    @After
    public void finish() {
        Shell.finish();
    }

    @Test
    public void extrasPanelFromOverflowMenuSetsImagesAndTheme() throws Exception {
        MainActivity activity = Shell.start("https://news.example/");
        activity.getCurrentTab().addressBar.showMenu();
        Shell.row(activity.getRootLayout(), activity.getString(R.string.settings)).performClick();
        Shell.waitFor(() -> Shell.row(activity.getRootLayout(), activity.getString(R.string.prevent_images)) != null);
        Shell.row(activity.getRootLayout(), activity.getString(R.string.prevent_images)).performClick();
        assertTrue(HostActions.blockImages && new File(FileUtils.appDir, "blockimages").exists());
        Shell.row(activity.getRootLayout(), activity.getString(R.string.theme_night)).performClick();
        Shell.waitFor(() -> true);
        assertEquals(1, HostActions.getTheme());
    }
}
