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
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first-run check waits 2300 ms before the policy shows.
        TestViews.idle(2600);
        return activity;
    }

    @Test
    public void firstRunPolicyOnceConfirmAsksForStorageSettingsRowShowsItAgain() {
        MainActivity activity = start();
        View root = activity.getRootLayout();
        String policy = activity.getString(R.string.permission_policy_consent_0);
        assertNotNull(TestViews.text(root, policy));
        TestViews.click(root, activity.getString(R.string.confirm));
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        activity = start();
        assertNull(TestViews.text(activity.getRootLayout(), policy));
        activity.toggleSettings();
        TestViews.idle(300);
        TestViews.click(activity.getRootLayout(), activity.getString(R.string.permission_policy));
        assertNotNull(TestViews.text(activity.getRootLayout(), activity.getString(R.string.privacy_police_consent_0)));
    }

    private static void floatTab(MainActivity activity) {
        activity.loadUrl("about:blank");
        TestViews.idle(0);
        activity.getCurrentTab().addressBar.handleMenuAction(11);
        TestViews.idle(0);
    }

    @Test
    public void floatingTabNoticeShowsOnce() {
        MainActivity activity = start();
        String notice = activity.getString(R.string.popup_notice).split("\n\n")[0] + "\n";
        floatTab(activity);
        assertNotNull(TestViews.text(activity.getRootLayout(), notice));
        // The notice is the dialog on top, over the first-run policy.
        ViewGroup root = activity.getRootLayout();
        TestViews.click(root.getChildAt(root.getChildCount() - 1), activity.getString(R.string.confirm));
        TestViews.idle(200);

        activity = start();
        floatTab(activity);
        assertNull(TestViews.text(activity.getRootLayout(), notice));
    }
}
