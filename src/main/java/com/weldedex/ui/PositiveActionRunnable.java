/*
 * Runs the builder's positive action, if set at click time, then dismisses the dialog; create
 * attaches it to the positive button.
 */
package com.weldedex.ui;

final class PositiveActionRunnable implements Runnable{
	private DialogBuilder builder;
	private DialogView dialog;
	PositiveActionRunnable(DialogBuilder builder, DialogView dialog) {
		this.builder = builder; this.dialog = dialog;
	}
	@Override public final void run() {
		if (builder.positiveAction != null)
		builder.positiveAction.run();
		dialog.dismiss();
	}
}
