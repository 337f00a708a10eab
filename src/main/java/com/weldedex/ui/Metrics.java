package com.weldedex.ui;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ProgressBar;

import java.util.ArrayList;

/// Sizes of the UI kit in pixels, worked out once from the display density, the icon typeface,
/// the shared listener lists and the small view helpers the kit's callers reach through it.
/// Callers use several names for the same figure; each name below says which figure it is.
public final class Metrics {
	// The display's density; nothing has to set it up, so any caller may run first.
	public static float density = Resources.getSystem().getDisplayMetrics().density;

	// The kit's spacings.
	public static int tinySpacing = dp(2);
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

	// The same spacings under the names their callers use. SPACING around the 43 dp address bar
	// buttons makes the 53 dp bar.
	public static int SPACING = smallSpacing;
	public static int spacingSmall = smallSpacing;
	public static int gapSpacing = smallSpacing;
	public static int gap = smallSpacing;
	public static int smallPadding = smallSpacing;
	public static int smallMargin = smallSpacing;
	public static int endMargin = smallSpacing;
	public static int inset = smallSpacing;
	public static int sideInset = smallSpacing;
	public static int bottomInset = smallSpacing;
	public static int sizeStep = smallSpacing;
	public static int tinyPadding = tinySpacing;
	public static int MARGIN = mediumSpacing;
	public static int PADDING = mediumSpacing;
	public static int PADDING_TOP = mediumSpacing;
	public static int PADDING_BOTTOM = mediumSpacing;
	public static int spacing = mediumSpacing;
	public static int itemSpacing = mediumSpacing;
	public static int padding = mediumSpacing;
	public static int mediumPadding = mediumSpacing;
	public static int paddingVertical = mediumSpacing;
	public static int verticalPadding = mediumSpacing;
	public static int padTop = mediumSpacing;
	public static int padEnd = mediumSpacing;
	public static int rightPadding = mediumSpacing;
	public static int margin = mediumSpacing;
	public static int sideMargin = mediumSpacing;
	public static int marginBottom = mediumSpacing;
	public static int sectionMargin = mediumSpacing;
	public static int indent = mediumSpacing;
	public static int leftOffset = mediumSpacing;
	public static int scrollOffset = mediumSpacing;
	public static int rowHeight = mediumSpacing;
	public static int PADDING_HORIZONTAL = largeSpacing;
	public static int spacingLarge = largeSpacing;
	public static int largePadding = largeSpacing;
	public static int paddingHorizontal = largeSpacing;
	public static int horizontalPadding = largeSpacing;
	public static int padStart = largeSpacing;
	public static int spacingBottom = largeSpacing;
	public static int handleSize = largeSpacing;

	// Elevations in pixels: a tab lies at the base elevation, a floating tab higher.
	public static int baseElevation = smallSpacing;
	public static float tabElevation = baseElevation;
	public static int floatingElevation = mediumSpacing;

	// The typeface the icon code points are drawn in. No icon font ships with the app, so it is
	// the default one.
	public static Typeface iconTypeface = Typeface.DEFAULT;
	public static Typeface iconFont = iconTypeface;
	public static Typeface ICON_FONT = iconTypeface;
	public static Typeface ICON_TYPEFACE = iconTypeface;
	public static Typeface typeface = iconTypeface;

	// Actions that close whatever is open (panels, menus, the search overlay): the back key runs
	// them, and each one removes itself when it runs. One list under all four names, since
	// a dismisser added as a back handler removes itself from the overlays.
	public static ArrayList backHandlers = new ArrayList();
	public static ArrayList overlays = backHandlers;
	public static ArrayList pendingRunnables = backHandlers;
	public static ArrayList pendingTasks = backHandlers;
	// Listeners to tell when the theme changes.
	public static ArrayList themeListeners = new ArrayList();
	// The reader bar's back handler, which closes the bar: the same list as backHandlers, since it
	// removes itself from pendingRunnables when it runs.
	public static ArrayList updateListeners = backHandlers;

	public static AlphaSetter alphaSetter = new AlphaSetter();

	// One helper serves every field its callers reach it through.
	public static ViewHelper views = new ViewHelper();
	public static ViewHelper viewHelper = views;
	public static ViewHelper viewCompat = views;
	public static ViewHelper viewDecorator = views;
	public static ViewHelper Companion = views;
	public static ViewHelper ELEVATION = views;
	public static ViewHelper ICON_STYLER = views;
	public static ViewHelper barStyler = views;
	public static ViewHelper elevation = views;
	public static ViewHelper elevator = views;
	public static ViewHelper helper = views;
	public static ViewHelper styler = views;
	public static ViewHelper fader = views;
	public static ViewHelper cornerHelper = views;
	public static ViewHelper tinter = views;

	/// dp to pixels, rounded.
	public static int dp(int dp) {
		return (int) (dp * density + 0.5f);
	}

	public static int dpToPx(int dp) {
		return dp(dp);
	}

	public static int dpToPxInt(int dp) {
		return dp(dp);
	}

	public static int toPxInt(int dp) {
		return dp(dp);
	}

	/// dp to pixels, unrounded.
	public static float dpToPx(float dp) {
		return dp * density;
	}

	public static float dpToPxFloat(int dp) {
		return dpToPx((float) dp);
	}

	public static float getDpValue(float dp) {
		return dpToPx(dp);
	}

	public static float toPixels(float dp) {
		return dpToPx(dp);
	}

	public static float toPx(float dp) {
		return dpToPx(dp);
	}

	/**
	 * Elevation (in pixels, as given) under the names the callers use, the rounded outline and
	 * the progress bar's tint.
	 */
	public static final class ViewHelper {
		public final void setElevation(View view, float elevation) {
			view.setElevation(elevation);
		}

		public final float getElevation(View view) {
			return view.getElevation();
		}

		public final float get(View view) {
			return view.getElevation();
		}

		public final void apply(View view, float elevation) {
			view.setElevation(elevation);
		}

		/// Lays the view at the base elevation.
		public final void apply(View view) {
			view.setElevation(baseElevation);
		}

		public final void set(View view, float elevation) {
			view.setElevation(elevation);
		}

		public final void applyElevation(View view, float elevation) {
			view.setElevation(elevation);
		}

		public final void elevate(View view, float elevation) {
			view.setElevation(elevation);
		}

		public final void setDimension(View view, float elevation) {
			view.setElevation(elevation);
		}

		public final void decorate(View view, float elevation) {
			view.setElevation(elevation);
		}

		public final void style(View view, float elevation) {
			view.setElevation(elevation);
		}

		public final void fade(View view, float elevation) {
			view.setElevation(elevation);
		}

		/// Drops the view's shadow: no outline to cast it from.
		public final void reset(View view) {
			view.setOutlineProvider(null);
		}

		/// Clips the view to a rectangle with corners of the given radius in pixels.
		public final void applyCorners(View view, float radius) {
			view.setOutlineProvider(new RoundOutline(radius));
			view.setClipToOutline(true);
		}

		/// Tints the progress bar's background layer.
		public final void apply(ProgressBar bar, ColorStateList tint) {
			bar.setProgressBackgroundTintList(tint);
		}
	}

	static final class RoundOutline extends ViewOutlineProvider {
		private final float radius;

		RoundOutline(float radius) {
			this.radius = radius;
		}

		@Override
		public final void getOutline(View view, Outline outline) {
			outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
		}
	}
}
