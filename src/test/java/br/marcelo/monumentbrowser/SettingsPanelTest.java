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
        UiFind.finish();
    }

    @Test
    public void extrasPanelFromOverflowMenuSetsImagesAndTheme() throws Exception {
        MainActivity activity = UiFind.startWithPage("https://news.example/");
        activity.getCurrentTab().addressBar.showMenu();
        UiFind.row(activity.getRootLayout(), activity.getString(R.string.settings)).performClick();
        UiFind.waitFor(() -> UiFind.row(activity.getRootLayout(), activity.getString(R.string.prevent_images)) != null);
        UiFind.row(activity.getRootLayout(), activity.getString(R.string.prevent_images)).performClick();
        assertTrue(HostActions.blockImages && new File(FileUtils.appDir, "blockimages").exists());
        UiFind.row(activity.getRootLayout(), activity.getString(R.string.theme_night)).performClick();
        UiFind.waitFor(() -> true);
        assertEquals(1, HostActions.getTheme());
    }
}
