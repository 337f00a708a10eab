/*
 * Forwards a switch's checked changes to its OptionRow, which runs the matching action;
 * insertSwitch attaches it.
 */
package com.weldedex.ui;

import android.widget.CompoundButton;

final class LeadingOptionCheckListener implements CompoundButton.OnCheckedChangeListener {
	private OptionRow row;
	
	LeadingOptionCheckListener(OptionRow row) {
		this.row = row;
	}
	@Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		row.notifyCheckedChanged(isChecked);
	}
}
