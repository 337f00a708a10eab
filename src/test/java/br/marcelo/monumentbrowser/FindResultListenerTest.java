package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FindResultListenerTest {
    @Test
    public void counterWithNoMatchReadsZeroOverZero() {
        FindBarState state = new FindBarState();
        state.stats = new TextView(RuntimeEnvironment.getApplication());
        FindResultListener listener = new FindResultListener(state);
        listener.onFindResultReceived(0, 0, true);
        assertEquals("0 / 0", state.stats.getText().toString());
    }
}
