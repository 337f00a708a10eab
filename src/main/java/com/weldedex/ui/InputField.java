package com.weldedex.ui;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import br.marcelo.monumentbrowser.ThemeColors;

/// An InputField is a prompt label above a single-line text input, styled with
/// the current theme and the Metrics spacing.

public final class InputField extends LinearLayout {
	// This is the view for the prompt
	private StyledTextView labelView;
	// The user will insert stuff here
	public EditText inputView;
	
	/// An InputField always appears as a view with a prompt on the top and an input
	/// field at the bottom. These are always vertically aligned.
	public InputField(Context context) {
		// Label and input are created before layout setup so the field can reference both.
		super(context);
		labelView = new StyledTextView(context);
		inputView = new EditText(context);

		setOrientation(LinearLayout.VERTICAL);
		setPadding(Metrics.mediumSpacing, Metrics.mediumSpacing, Metrics.mediumSpacing, Metrics.mediumSpacing);

		// the label will appear above the input field
		LayoutParams params =
		new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(Metrics.mediumSpacing, Metrics.mediumSpacing, Metrics.mediumSpacing, Metrics.mediumSpacing);
		labelView.setLayoutParams(params);
		labelView.setGravity(Gravity.CENTER_VERTICAL);
		labelView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
		labelView.setMaxLines(2);
		labelView.setTextColor(ThemeColors.colorPalette[ThemeColors.currentTheme][ThemeColors.accentIndex]);
		
		// Single-line input whose IME action moves on to the next field.
		inputView.setSingleLine();
		inputView.setTextSize(14);
		inputView.setTextColor(ThemeColors.colorPalette[ThemeColors.currentTheme][ThemeColors.accentIndex]);
		inputView.setSelectAllOnFocus(true);
		inputView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		// Adds the URI variation and no-suggestions flag to the default input type, keeping its
		// existing bits.
		inputView.setInputType(inputView.getInputType() | InputType.TYPE_TEXT_VARIATION_URI |
		// no predictions while in an input field
		InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		inputView.setOnEditorActionListener(new InputEditorActionListener(this));
		inputView.setLayoutParams(
		new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// The background may be missing.
		try { inputView.getBackground().setAlpha(50); } catch (Exception e) {}

		addView(labelView);
		addView(inputView);
	}

	public final void hideLabel() {
		labelView.setVisibility(View.GONE);
		// Padding is cleared so the bare input lines up with surrounding rows.
		removeView(labelView);
		setPadding(0, 0, 0, 0);
	}
	
	/**
	 * The size argument is ignored; both label and input always get 15.5.
	 */
	public final void setLabelTextSize(float size) {
		inputView.setTextSize(15.5f);
		labelView.setTextSize(15.5f);
	}
	public final void setLabelTextColor(int color) { labelView.setTextColor(color); }
	public final void setLabelText(String text)    { labelView.setText(text); }
	public final void alignLabelStart() {
		// Requires the label's layout params set in the constructor; after hideLabel it still
		// points to the detached view.
		LayoutParams params = (LayoutParams) labelView.getLayoutParams();
		params.setMargins(Metrics.smallSpacing, Metrics.mediumSpacing, Metrics.mediumSpacing, Metrics.mediumSpacing);
		labelView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
	}
	public final void setInputText(String text) { inputView.setText(text); }
	public final void alignInputCenter() { inputView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER); }
	public final void setInputHint(String hint) { inputView.setHint(hint); }
	public final void adjustLabelMargins(){((LayoutParams) labelView.getLayoutParams())
	.setMargins(Metrics.smallSpacing, Metrics.mediumSpacing, Metrics.mediumSpacing, Metrics.tinySpacing);}
	public final String getInputText() { return inputView.getText().toString(); }

}
