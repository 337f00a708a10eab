package com.weldedex.ui;

import android.view.View;

/**
 * Set on the DialogView itself, so taps on the clickable panel never reach it.
 */
final class DismissClickListener implements View.OnClickListener {
	private DialogView dialog;
	DismissClickListener(DialogView dialog) {
		this.dialog = dialog;
	}
	/**
	 * A tap on the backdrop around the panel closes the dialog.
	 */
	@Override public final void onClick(View v) {
		dialog.dismiss();
	}
}
