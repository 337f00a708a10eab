/*
 * Robolectric tests of the premium gate, covering both buying from the overflow menu and the
 * purchase check at start-up. Before each test a Binder is registered for the billing component,
 * and IInAppBillingService.Stub.setTestPurchase decides what the billing service reports; the
 * After step clears it so no purchase carries into the next test. Each check starts a fresh
 * activity, then reads isLimited, the purchase file and whether the needs-pro notice shows after
 * tapping the premium-only strict block row.
 */
package br.marcelo.monumentbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Binder;
import android.view.View;

import br.marcelu.monumentbrowser.R;

import com.android.vending.billing.IInAppBillingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    @Before
    public void billingService() {
        // The Play Store's billing service: bindService hands this binder, which the stand-in wraps.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "InAppBillingService"), new Binder());
    }

    @After
    public void unpaid() {
        IInAppBillingService.Stub.setTestPurchase(null);
    }

    private static MainActivity start() {
        // setup() drives create, start, resume and visible, so the activity's start-up work begins
        // here.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Past the first-run check (2300 ms), so no start-up thread outlives the test.
        Shell.idle(2600);
        return activity;
    }

    // Get premium from the overflow menu.
    private static void getPremium(MainActivity activity) {
        // The tab is built only to reach its address bar's overflow menu, which Shell.click then
        // finds under the root layout.
        BrowserTab tab = new BrowserTab(activity);
        tab.addressBar.showMenu();
        Shell.click(activity.getRootLayout(), activity.getString(R.string.get_premium));
    }

    // The premium-only strict ad block in the settings.
    private static void strictBlock(MainActivity activity) {
        activity.toggleSettings();
        Shell.click(activity.getRootLayout(), activity.getString(R.string.strict_block));
    }

    @Test
    public void getPremiumUnpaidKeepsTheGatesPaidOpensThem() {
        MainActivity activity = start();
        View root = activity.getRootLayout();
        getPremium(activity);
        // The store's buy screen is started for request 102; it closes, and the billing service,
        // asked again, still reports no purchase.
        assertEquals(102, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        // The result carries no data intent, so the outcome rests on what the billing service
        // reports when asked again.
        shadowOf(activity).callOnActivityResult(102, Activity.RESULT_OK, null);
        strictBlock(activity);
        assertTrue(activity.isLimited());
        assertFalse(activity.getPurchaseFile().exists());
        assertNotNull(Shell.text(root, activity.getString(R.string.needspro)));

        // From here the billing service reports a purchase, so a new start and the same steps must
        // open the gates.
        IInAppBillingService.Stub.setTestPurchase("xpro1");
        activity = start();
        getPremium(activity);
        strictBlock(activity);
        assertFalse(activity.isLimited());
        assertTrue(activity.getPurchaseFile().exists());
        assertNull(Shell.text(activity.getRootLayout(), activity.getString(R.string.needspro)));
        // A paid purchase also creates the file HostActions.getSantFile names.
        assertTrue(HostActions.getSantFile().exists());
    }

    @Test
    public void atStartTheRecordedPurchaseIsCheckedAgain() throws Exception {
        MainActivity activity = start();
        // The purchase file is made by hand, as an earlier purchase would leave it; the next start
        // asks the service, which confirms it.
        assertTrue(activity.getPurchaseFile().createNewFile());
        IInAppBillingService.Stub.setTestPurchase("xpro1");
        assertFalse(start().isLimited());

        // With no purchase reported any more, the start-up check deletes the recorded file and
        // limits the app again.
        IInAppBillingService.Stub.setTestPurchase(null);
        activity = start();
        assertTrue(activity.isLimited());
        assertFalse(activity.getPurchaseFile().exists());
    }
}
