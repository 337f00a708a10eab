package com.weldedex.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class InputEditorActionListener implements TextView.OnEditorActionListener {
	private InputField field;
	InputEditorActionListener(InputField field) {
		this.field = field;
	}
	/**
	 * The IME action moves on to the next field; after the last field the keyboard is closed.
	 */
	@Override public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		View next = field.inputView.focusSearch(View.FOCUS_FORWARD);
		// Any action is consumed here, Enter included, so the IME never runs its own. Focus moves
		// on only if a next view exists and accepts it.
		if (next != null && next.requestFocus())
		return true;
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null)
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		// Cleared so the last field no longer holds the caret.
		field.inputView.clearFocus();
		return true;
	}
}
