/*
 * Checks under Robolectric that cancelling a prompt runs nothing and removes it, and that a
 * confirm dialog adds exactly one child to the activity's root layout, runs its action once on
 * Confirm, then leaves.
 */
package com.weldedex.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import br.marcelo.monumentbrowser.MainActivity;
import br.marcelo.monumentbrowser.Shell;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DialogViewTest {
	@Test
	public void promptAndConfirmRunTheirActionOnTheRightButtonAndDismiss() {
		ViewGroup root = Robolectric.buildActivity(MainActivity.class).setup().get().getRootLayout();
		AtomicInteger runs = new AtomicInteger();
		// Start-up dialogs (purchase notice, first-run policy) may come in under the ones shown here.
		ShadowLooper.idleMainLooper();
		// Taken after the looper is idle, so start-up dialogs are already in this baseline.
		int before = root.getChildCount();

		DialogView.showPrompt("Back up?", runs::incrementAndGet, root);
		// The newest dialog is the root's last child.
		Shell.button(root.getChildAt(root.getChildCount() - 1), "Cancel").performClick();
		assertEquals(0, runs.get());
		assertEquals(before, root.getChildCount());

		DialogView.showConfirm("Delete?", runs::incrementAndGet, root);
		assertEquals(before + 1, root.getChildCount());
		Shell.button(root.getChildAt(root.getChildCount() - 1), "Confirm").performClick();
		// The shared counter reads 1, which also shows that Cancel earlier ran nothing.
		assertEquals(1, runs.get());
		assertEquals(before, root.getChildCount());
	}
}
