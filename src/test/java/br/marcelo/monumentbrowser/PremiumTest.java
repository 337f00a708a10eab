package br.marcelo.monumentbrowser;

// Pending until MainActivity holds the premium members (/work/notes/mainactivity-premium.java)
// and BillingServiceConnection, BillingPurchaseTask and BillingSuccessTask compile; then it goes
// to src/test/java/br/marcelo/monumentbrowser/.

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Binder;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    @After
    public void unpaid() {
        IInAppBillingService.Stub.setTestPurchase(null);
    }

    @Test
    public void onlyAPurchaseTheBillingServiceReportsLiftsTheLimits() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "InAppBillingService"), new Binder());

        // Get premium against the stand-in: no purchase, the buy flow does not complete.
        new BillingPurchaseTask(activity).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isLimited());
        assertFalse(activity.getPurchaseFile().exists());

        IInAppBillingService.Stub.setTestPurchase("xpro1");
        new BillingPurchaseTask(activity).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isLimited());
        assertTrue(activity.getPurchaseFile().exists());

        // At the next start the recorded purchase is checked; unpaid, the limits come back.
        IInAppBillingService.Stub.setTestPurchase(null);
        HostActions.onPurchaseClicked(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isLimited());
        assertFalse(activity.getPurchaseFile().exists());
    }
}
