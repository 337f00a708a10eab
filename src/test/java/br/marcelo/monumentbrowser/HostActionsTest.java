package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeNoException;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HostActionsTest {
    // HostActions is reached by name: it stays in pom.xml's excluded.sources until the classes it
    // calls (FileUtils, BrowserTab, ReaderTemplates, ...) compile, and the test is skipped till then.
    @Test
    public void swipeModeReadsBackAfterNewStart() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Class<?> host = null;
        try {
            host = Class.forName("br.marcelo.monumentbrowser.HostActions");
        } catch (ClassNotFoundException e) {
            assumeNoException(e);
        }
        Field appDir = Class.forName("br.marcelo.monumentbrowser.FileUtils").getField("appDir");
        if (appDir.get(null) == null) {
            appDir.set(null, activity.getFilesDir());
        }
        host.getMethod("setSwipeMode", int.class).invoke(null, 7);
        // A new start: the in-memory value is gone and the settings are loaded again.
        host.getField("swipeMode").setInt(null, 0);
        host.getMethod("initDomainAndSettings", MainActivity.class).invoke(null, activity);
        assertEquals(7, host.getField("swipeMode").getInt(null));
    }
}
