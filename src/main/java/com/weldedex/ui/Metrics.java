package com.weldedex.ui;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

/// Sizes of the UI kit in pixels, worked out once from the display density, the icon typeface,
/// the shared listener lists and the small view helpers the kit's callers reach through it.
public final class Metrics {
	// The display's density; nothing has to set it up, so any caller may run first.
	public static float density = Resources.getSystem().getDisplayMetrics().density;

	// The kit's spacings.
	public static int tinySpacing = dp(2);
	/**
	 * Static fields start in source order, so density must stay above every dp() call or these
	 * sizes come out 0.
	 */
	public static int smallSpacing = dp(5);
	public static int mediumSpacing = dp(10);
	public static int largeSpacing = dp(15);
	public static int extraLargeSpacing = dp(25);

	// Fixed heights: a suggestion item, the box the progress bar is centred in (half of it
	// hangs over the bar's edge), one third of a tab's title bar.
	public static int ITEM_HEIGHT = dp(48);
	public static int UNIT = dp(20);
	public static int PROGRESS_HEIGHT = dp(16);
	public static int rowUnit = dp(18);
	// Half the side of the square buttons in the downloads row.
	public static int smallGap = dp(20);
	// A grid cell of the thumbnail grid.
	public static int cellSize = dp(100);

	// Elevations in pixels: a tab lies at the base elevation, a floating tab higher.
	public static int baseElevation = smallSpacing;
	/**
	 * Copies baseElevation, so it must stay below it. It is a float, as View.setElevation takes.
	 */
	public static float tabElevation = baseElevation;
	public static int floatingElevation = mediumSpacing;

	// The typeface the icon code points are drawn in. No icon font ships with the app, so it is
	// the default one.
	public static Typeface iconTypeface = Typeface.DEFAULT;

	// Actions that close whatever is open (panels, menus, the search overlay): the back key runs
	// them, and each one removes itself when it runs.
	public static ArrayList backHandlers = new ArrayList();

	public static AlphaSetter alphaSetter = new AlphaSetter();

	/**
	 * ViewHelper keeps no state, so one shared instance serves every caller.
	 */
	public static ViewHelper views = new ViewHelper();

	/// dp to pixels, rounded.
	public static int dp(int dp) {
		// Adding 0.5 before the cast rounds half up: at density 1.5, dp(5) is 7.5 and gives 8.
		return (int) (dp * density + 0.5f);
	}

	public static int dpToPx(int dp) {
		return dp(dp);
	}

	/// dp to pixels, unrounded.
	public static float dpToPx(float dp) {
		// Not rounded, for elevations and radii that take fractions.
		return dp * density;
	}

	public static float dpToPxFloat(int dp) {
		return dpToPx((float) dp);
	}

	/**
	 * Elevation (in pixels, as given), the rounded outline and the progress bar's tint.
	 */
	public static final class ViewHelper {
		public final void setElevation(View view, float elevation) {
			view.setElevation(elevation);
		}

		public final float getElevation(View view) {
			return view.getElevation();
		}

		/// Lays the view at the base elevation.
		public final void setBaseElevation(View view) {
			view.setElevation(baseElevation);
		}

		/// Drops the view's shadow: no outline to cast it from.
		public final void dropShadow(View view) {
			view.setOutlineProvider(null);
		}

		/// Clips the view to a rectangle with corners of the given radius in pixels.
		public final void applyCorners(View view, float radius) {
			view.setOutlineProvider(new RoundOutline(radius));
			// The outline alone only shapes the shadow; clipping makes the content follow the
			// round corners.
			view.setClipToOutline(true);
		}

		/// Tints the progress bar's background layer.
		public final void setProgressBackgroundTint(ProgressBar bar, ColorStateList tint) {
			bar.setProgressBackgroundTintList(tint);
		}

		/// Puts a small word for what the button does under the glyph of a button that shows only
		/// an icon: with no icon font every glyph draws alike.
		public final void addWord(TextView button, String word) {
			SpannableStringBuilder text = new SpannableStringBuilder(button.getText()).append("\n").append(word);
			// The span covers only the appended word, sized 9 dip; the glyph keeps its size.
			text.setSpan(new AbsoluteSizeSpan(9, true), text.length() - word.length(), text.length(), 0);
			// Centred whatever the button's gravity, so the word stands under its glyph.
			text.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, text.length(), 0);
			button.setText(text);
		}
	}

	static final class RoundOutline extends ViewOutlineProvider {
		private final float radius;

		RoundOutline(float radius) {
			this.radius = radius;
		}

		@Override
		public final void getOutline(View view, Outline outline) {
			// Reads the size on each call, so one provider fits the view at any size.
			outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
		}
	}
}
