/*
 * Checks notices that show only once: the first-run policy with its storage permission request,
 * and the notice shown when a tab is floated. Each test starts the activity twice. The second
 * start must not show the notice again, while the settings row still opens the policy on demand.
 */
package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;

import br.marcelu.monumentbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    private static MainActivity start() {
        // setup runs the activity through its create, start and resume steps.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first-run check waits 2300 ms before the policy shows.
        Shell.idle(2600);
        return activity;
    }

    @Test
    public void firstRunPolicyOnceConfirmAsksForStorageSettingsRowShowsItAgain() {
        MainActivity activity = start();
        View root = activity.getRootLayout();
        String policy = activity.getString(R.string.permission_policy_consent_0);
        assertNotNull(Shell.text(root, policy));
        Shell.click(root, activity.getString(R.string.confirm));
        // Confirming asks for both storage permissions together, read before write.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        activity = start();
        assertNull(Shell.text(activity.getRootLayout(), policy));
        activity.toggleSettings();
        // The pause lets the settings open before its row is clicked.
        Shell.idle(300);
        Shell.click(activity.getRootLayout(), activity.getString(R.string.permission_policy));
        // The settings row shows the privacy text even though the first-run policy no longer
        // appears.
        assertNotNull(Shell.text(activity.getRootLayout(), activity.getString(R.string.privacy_police_consent_0)));
    }

    private static void floatTab(MainActivity activity) {
        activity.loadUrl("about:blank");
        // idle(0) runs the main-thread work queued by the step before, so the menu action sees the
        // loaded tab and its result is on screen.
        Shell.idle(0);
        activity.getCurrentTab().addressBar.handleMenuAction(11);
        Shell.idle(0);
    }

    @Test
    public void floatingTabNoticeShowsOnce() {
        MainActivity activity = start();
        // Only the text before the first blank line, with its newline, is matched.
        String notice = activity.getString(R.string.popup_notice).split("\n\n")[0] + "\n";
        floatTab(activity);
        assertNotNull(Shell.text(activity.getRootLayout(), notice));
        // The notice is the dialog on top, over the first-run policy.
        ViewGroup root = activity.getRootLayout();
        Shell.click(root.getChildAt(root.getChildCount() - 1), activity.getString(R.string.confirm));
        Shell.idle(200);

        activity = start();
        floatTab(activity);
        assertNull(Shell.text(activity.getRootLayout(), notice));
    }
}
