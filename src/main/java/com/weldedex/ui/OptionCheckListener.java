/*
 * Forwards a switch's checked changes to its OptionRow, which runs the matching action; addSwitch
 * attaches it.
 */
package com.weldedex.ui;

import android.widget.CompoundButton;

final class OptionCheckListener implements CompoundButton.OnCheckedChangeListener{
	private OptionRow row;
	
	OptionCheckListener(OptionRow row) {
		this.row = row;
	}
	@Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		row.notifyCheckedChanged(isChecked);
	}
}
