package com.weldedex.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileOpenerTest {
	@Test
	public void blurSpreadsAPixelOverItsSquare() {
		Bitmap bitmap = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLACK);
		bitmap.setPixel(4, 4, Color.WHITE);
		Bitmap blurred = FileOpener.blur(null, bitmap, 1);
		// 255 / 3 across, then / 3 down.
		assertEquals(Color.rgb(28, 28, 28), blurred.getPixel(3, 5));
		assertEquals(Color.BLACK, blurred.getPixel(2, 4));
	}
}
