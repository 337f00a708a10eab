/*
 * A vertical layout that records where each touch goes down, so other code can read touchX and
 * touchY. It consumes every touch event it receives, after passing each one to the base handling.
 * The three constructors differ in padding, background drawable and whether a title view is added.
 */
package com.weldedex.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import br.marcelo.monumentbrowser.ThemeColors;
import br.marcelu.monumentbrowser.R;

/// A vertical linear layout that remembers where the most recent touch went down.
public final class TouchableLayout extends LinearLayout {
	// Position of the most recent ACTION_DOWN.
	public float touchX = 0;
	public float touchY = 0;
	// Optional title, only set by the text constructor
	public StyledTextView titleView;

	public TouchableLayout(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		setPadding(Metrics.mediumSpacing, Metrics.largeSpacing, Metrics.mediumSpacing, Metrics.largeSpacing);
		setBackgroundResource(R.drawable.pressed_effect);
	}

	/**
	 * Only this constructor creates titleView; the other two leave it null.
	 */
	public TouchableLayout(String text, Context context, int background) {
		super(context);
		titleView = new StyledTextView(getContext(), ThemeColors.colorPalette[ThemeColors.currentTheme][ThemeColors.accentIndex]);
		titleView.setText(text);
		addView(titleView);
		LayoutParams params =
		new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, Metrics.mediumSpacing, 0);
		titleView.setLayoutParams(params);
		setOrientation(LinearLayout.VERTICAL);
		setPadding(Metrics.largeSpacing, Metrics.largeSpacing, Metrics.largeSpacing, Metrics.largeSpacing);
		setBackgroundResource(R.drawable.pressed_effect_cyan);
	}

	public TouchableLayout(Context context, int background) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		setPadding(Metrics.mediumSpacing, Metrics.largeSpacing, Metrics.mediumSpacing, Metrics.largeSpacing);
		setBackgroundResource(R.drawable.pressed_effect_cyan);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent motionEvent) {
		// The base handling runs, but its result is ignored in favour of returning true.
		super.onTouchEvent(motionEvent);
		int action = motionEvent.getActionMasked();
		// Only ACTION_DOWN updates the coordinates, so during a drag they keep the start point;
		// getX and getY are relative to this view.
		if (action == MotionEvent.ACTION_DOWN) {
			touchX = motionEvent.getX();
			touchY = motionEvent.getY();
		}
		// Returning true claims the gesture, so its later move and up events are delivered here as
		// well.
		return true;
	}
}
