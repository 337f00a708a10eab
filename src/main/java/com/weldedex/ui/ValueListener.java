package com.weldedex.ui;

/// Receives each value of an animated int, e.g. from AnimationHelper.animate.
public interface ValueListener {
	/**
	 * Takes each value as it comes; there is no end-of-animation call.
	 */
	void onValue(int value);
}
