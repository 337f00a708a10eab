package com.weldedex.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/// Animates an int from one value to another, handing each step to a ValueListener.
public final class AnimationHelper implements ValueAnimator.AnimatorUpdateListener {
	private ValueListener listener;

	AnimationHelper(ValueListener listener) {
		this.listener = listener;
	}

	/**
	 * Starts at once on the calling thread, which must have a Looper (the UI thread); endAction,
	 * when given, runs after the last value.
	 */
	public static void animate(int from, int to, int duration, ValueListener listener, Runnable endAction) {
		ValueAnimator animator = ValueAnimator.ofInt(from, to);
		animator.setDuration(duration);
		// One helper per animation, bound to its listener.
		animator.addUpdateListener(new AnimationHelper(listener));
		if (endAction != null)
		animator.addListener(new EndAction(endAction));
		animator.start();
	}

	@Override public final void onAnimationUpdate(ValueAnimator animator) {
		// ofInt values arrive boxed. For example, 0 to 100 gives ints between them, ending at 100.
		listener.onValue((Integer) animator.getAnimatedValue());
	}

	static final class EndAction extends AnimatorListenerAdapter {
		private Runnable action;

		EndAction(Runnable action) {
			this.action = action;
		}

		@Override public final void onAnimationEnd(Animator animator) {
			// onAnimationEnd runs after a cancel too, so endAction then runs as well.
			action.run();
		}
	}
}
