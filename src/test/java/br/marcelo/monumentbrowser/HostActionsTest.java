package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HostActionsTest {
    @Test
    public void swipeModeReadsBackAfterNewStart() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This stores the value as well as setting it in memory. 7 only needs to differ from the 0
        // set below.
        HostActions.setSwipeMode(7);
        // A new start: the in-memory value is gone and the settings are loaded again.
        HostActions.swipeMode = 0;
        HostActions.initDomainAndSettings(activity);
        assertEquals(7, HostActions.swipeMode);
    }
}
