package com.weldedex.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import br.marcelo.monumentbrowser.ThemeColors;
import br.marcelu.monumentbrowser.R;

/// A round pressable icon, drawn from an icon code point over a word for what it does, that runs
/// action when tapped.
public final class IconButton extends LinearLayout implements View.OnClickListener {
	private StyledTextView iconView;
	/**
	 * Read at each tap, so an action set later takes effect at once.
	 */
	public RunnableHolder action;

	public IconButton(int icon, String word, Context context) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
		setLayoutParams(
				new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		setGravity(Gravity.CENTER);
		iconView = new StyledTextView(getContext(), ThemeColors.getTextColor());
		iconView.setTypeface(Metrics.iconTypeface);
		// The cast to char keeps only the low 16 bits, so only code points up to 0xFFFF draw as
		// one glyph.
		iconView.setText("" + (char) icon);
		// In sp, as setTextSize takes by default.
		iconView.setTextSize(20);
		Metrics.views.addWord(iconView, word);
		addView(iconView);
		// A no-op by default, so a tap before an action is set does nothing.
		action = new NoOpRunnable();
		setClickable(true);
		setBackgroundResource(R.drawable.pressed_effect_round);
		setOnClickListener(this);
	}

	/// Space between the icon and the button's edge, in pixels, above and below; the sides keep a
	/// sliver, as the word under the icon already makes the button wider than its icon.
	public final void setInnerPadding(int padding) {
		setPadding(Metrics.tinySpacing, padding, Metrics.tinySpacing, padding);
	}

	/// Colours the icon, e.g. to mark an action that is running.
	public final void setTextColor(int color) {
		iconView.setTextColor(color);
	}

	@Override public final void onClick(View v) {
		action.run();
	}
}
