package com.weldedex.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/// Captures a view into a bitmap and blurs bitmaps, for blurred backgrounds and drag shadows.
public final class BlurHelper {
	/**
	 * Draws the view as it is now into a new bitmap of its size; the view must be laid out.
	 */
	public static Bitmap capture(View view) {
		// A view of width or height 0 makes createBitmap throw. ARGB_8888 makes getPixels yield
		// 32-bit ARGB ints.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * A new bitmap where each pixel is the mean of the square of pixels around it, radius pixels
	 * each way (a box blur, one pass across and one down). The context is not used.
	 */
	public static Bitmap blur(Context context, Bitmap source, float radius) {
		int width = source.getWidth();
		int height = source.getHeight();
		// Rounded and kept at least 1, so the window is at least 3 pixels. For example, 2.6 gives
		// r 3 and a window of 7.
		int r = Math.max(1, Math.round(radius));
		int[] pixels = new int[width * height];
		int[] across = new int[width * height];
		source.getPixels(pixels, 0, width, 0, 0, width, height);
		// Rows: pixels of a row are 1 apart, rows are width apart; then columns the other way.
		boxPass(pixels, across, width, height, 1, width, r);
		// Reads the first pass's output back into pixels. Each column is height long, and a line
		// step of 1 moves to the next column.
		boxPass(across, pixels, height, width, width, 1, r);
		Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		blurred.setPixels(pixels, 0, width, 0, 0, width, height);
		return blurred;
	}

	/**
	 * Averages each pixel of each line with r pixels either side, channel by channel, keeping a
	 * running sum; past the ends the end pixel counts again.
	 */
	private static void boxPass(int[] in, int[] out, int length, int lines, int step, int lineStep, int r) {
		int window = r * 2 + 1;
		for (int line = 0; line < lines; line++) {
			int start = line * lineStep;
			int a = 0, red = 0, green = 0, blue = 0;
			for (int i = -r; i <= r; i++) {
				// Seeds the sum with the window centred on index 0. With r 2 it holds pixels 0, 0,
				// 0, 1 and 2.
				int p = in[start + Math.min(Math.max(i, 0), length - 1) * step];
				// Uses >>> for alpha, since >> would carry the sign bit into it.
				a += p >>> 24;
				red += (p >> 16) & 0xff;
				green += (p >> 8) & 0xff;
				blue += p & 0xff;
			}
			for (int i = 0; i < length; i++) {
				// Each channel is the window's mean, rounded down. A sum is at most 255 times the
				// window, well within an int.
				out[start + i * step] = (a / window) << 24 | (red / window) << 16 | (green / window) << 8 | blue / window;
				// Slides the window one pixel: the pixel entering on the right is added and the
				// one leaving on the left is dropped, each index clamped to the line.
				int added = in[start + Math.min(i + r + 1, length - 1) * step];
				int dropped = in[start + Math.max(i - r, 0) * step];
				a += (added >>> 24) - (dropped >>> 24);
				red += ((added >> 16) & 0xff) - ((dropped >> 16) & 0xff);
				green += ((added >> 8) & 0xff) - ((dropped >> 8) & 0xff);
				blue += (added & 0xff) - (dropped & 0xff);
			}
		}
	}
}
