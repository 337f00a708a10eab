/*
 * Runs the builder's negative action, if set at click time, then dismisses the dialog; create
 * attaches it to the negative button.
 */
package com.weldedex.ui;

final class NegativeActionRunnable implements Runnable {
	private DialogBuilder builder;
	private DialogView dialog;
	NegativeActionRunnable(DialogBuilder builder, DialogView dialog) {
		this.builder = builder; this.dialog = dialog;
	}
	@Override public final void run() {
		if (builder.negativeAction != null)
		builder.negativeAction.run();
		dialog.dismiss();
	}
}
