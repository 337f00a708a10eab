package com.weldedex.ui;

import android.view.View;

final class BuilderClickListener implements View.OnClickListener {
	private DialogBuilder builder;
	BuilderClickListener(DialogBuilder builder) {
		this.builder = builder;
	}
	/**
	 * Does nothing on click.
	 */
	@Override public final void onClick(View v) {
		
	}
}
