/*
 * Plain holder grouping a dialog, a title view, a row and an anchor view.
 */
package com.weldedex.ui;

import android.view.View;

public final class ItemHolder {
	public DialogView dialog;
	public StyledTextView titleView;
	public OptionRow row;
	public View anchor;
}
