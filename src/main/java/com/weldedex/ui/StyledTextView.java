package com.weldedex.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import br.marcelu.monumentbrowser.R;

/// A TextView with a dark default text color and a 15.5 default text size,
/// plus a copy method and a label factory.
public final class StyledTextView extends TextView {
	public StyledTextView(Context context) {
		super(context);
		setTextColor(0xff303030);
		setTextSize(15.5f);
	}

	/**
	 * The given colour overrides the default set just before it; text is limited to one ellipsized
	 * line.
	 */
	public StyledTextView(Context context, String text, int color, float size, float alpha) {
		super(context);
		setTextColor(0xff303030);
		setText(text);
		setTextSize(size);
		setAlpha(alpha);
		setTextColor(color);
		setMaxLines(1);
		setEllipsize(TextUtils.TruncateAt.END);
	}

	public StyledTextView(Context context, int color) {
		super(context);
		setTextColor(color);
		setTextSize(15.5f);
	}
	
	public final StyledTextView copy() {
		StyledTextView cloneView = new StyledTextView(getContext());
		cloneView.setText(getText());
		// The size is taken in pixels, as getTextSize gives it
		cloneView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
		cloneView.setTypeface(getTypeface());
		cloneView.setTextColor(getTextColors());
		// The clone shares the same layout params object as the original, so changing one changes
		// both.
		cloneView.setLayoutParams(getLayoutParams());
		cloneView.setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
		return cloneView;
	}

	@Override
	public final Object clone() {
		return copy();
	}
	
	/// Creates a centred, light-weight label on the favorite rectangle background.
	public static StyledTextView createLabel(Context context) {
		StyledTextView labelView = new StyledTextView(context);
		labelView.setTextSize(18);
		labelView.setGravity(Gravity.CENTER);
		labelView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
		labelView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
		labelView.setBackgroundResource(R.drawable.rectangle_xfavorite_default);
		return labelView;
	}
}
