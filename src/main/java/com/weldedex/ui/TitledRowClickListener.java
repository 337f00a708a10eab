package com.weldedex.ui;

import android.view.View;

final class TitledRowClickListener extends BaseClickListener {
	
	private OptionRow row;
	
	TitledRowClickListener(OptionRow row) {
		this.row = row;
	}
	
	/**
	 * Needs clickAction to be non-null; the constructor that attaches this listener sets a no-op.
	 */
	@Override public final void onClick(View v) {
		row.clickAction.run();
	}
}
