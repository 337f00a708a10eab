/*
 * Callback interface with one method for a touch starting and one for it ending.
 */
package com.weldedex.ui;

import android.view.MotionEvent;

public interface TouchListener {
	void onTouchStart(MotionEvent event);
	void onTouchEnd(MotionEvent event);
}
