package com.weldedex.ui;

import android.view.View;

/// Sets a view's opacity, from 0 (clear) to 1 (opaque).
public final class AlphaSetter {
	/**
	 * Sets the opacity at once, with no animation.
	 */
	public final void apply(View view, float alpha) {
		view.setAlpha(alpha);
	}
}
