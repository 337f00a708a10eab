/*
 * Click listener with an empty onClick; DialogBuilder.create sets it on non-cancelable dialogs.
 */
package com.weldedex.ui;

import android.view.View;

final class NonCancelableClickListener implements View.OnClickListener {
	private DialogBuilder builder;
	NonCancelableClickListener(DialogBuilder builder) {
		this.builder = builder;
	}
	@Override public final void onClick(View v) {
		
	}
}
