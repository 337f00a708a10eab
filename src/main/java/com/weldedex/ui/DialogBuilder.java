package com.weldedex.ui;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import br.marcelo.monumentbrowser.ThemeColors;

public final class DialogBuilder {
	private String primaryText = null, secondaryText = null;
	private String headerText = null, positiveLabel = null, negativeLabel = null;
	Runnable positiveAction = null, negativeAction = null;
	private boolean cancelable = true;
	private ViewGroup container = null;
	private OptionRow customView = null;
	// 0 centres the buttons and lets them wrap their labels
	private int buttonLayoutMode = 0;
	
	/**
	 * Requires setContainer first and the container already measured, else the width is zero or a
	 * null pointer is thrown.
	 */
	public final DialogView create() {
		int containerWidth = container.getMeasuredWidth();
		// The dialog takes 85% of the container, e.g. a 1000 px container gives an 850 px dialog.
		int dialogWidth = (int) (containerWidth * 0.85);
		
		final DialogView dialog = new DialogView(container.getContext());
		
		GradientDrawable shape = new GradientDrawable();
		shape.setColor(ThemeColors.colorPalette[ThemeColors.currentTheme][ThemeColors.menuIndex]);
		shape.setCornerRadius(Metrics.dpToPx(20));
		dialog.scrollView.setBackground(shape);
		dialog.setBackgroundColor(0x50FFFFFF);
		Metrics.views.setElevation(dialog.scrollView, 15);
		
		// The listener is only attached when the dialog is not cancelable.
		if (!cancelable)
		dialog.setOnClickListener(new BuilderClickListener(this));
		
		LinearLayout dlLayout = new LinearLayout(dialog.getContext());
		dlLayout.setOrientation(LinearLayout.VERTICAL);
		// With a header the top padding shrinks to small spacing, since the header's own bottom
		// padding supplies the gap.
		if (headerText != null) {
			dlLayout.setPadding(Metrics.largeSpacing, Metrics.smallSpacing, Metrics.largeSpacing, Metrics.largeSpacing);
			StyledTextView view = new StyledTextView(dlLayout.getContext());
			view.setText(headerText);
			view.setTextSize(15);
			view.setTextColor(0xFF1496B7);
			view.setPadding(0, 0, 0, Metrics.mediumSpacing);
			view.setTypeface(view.getTypeface(), Typeface.BOLD);
			view.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			dlLayout.addView(view);
		} else
			dlLayout.setPadding(Metrics.largeSpacing, Metrics.largeSpacing, Metrics.largeSpacing, Metrics.largeSpacing);
		final StyledTextView ptView;
		StyledTextView secondary = new StyledTextView(dlLayout.getContext(), ThemeColors.getTextColor());
		if (primaryText != null) {
			ptView = new StyledTextView(dlLayout.getContext(), ThemeColors.getTextColor());
			ptView.setText(primaryText);
			ptView.setTextSize(15);
			ptView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			dlLayout.addView(ptView);
		} else ptView = null;
		// Without secondary text, the primary text is centred instead of left as a body paragraph.
		if (secondaryText != null) {
			secondary.setText(secondaryText);
			secondary.setTextSize(15);
			secondary.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			dlLayout.addView(secondary);
		} else if (ptView != null)
			ptView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
		LinearLayout buttonsLayout = new LinearLayout(dialog.getContext());
		buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
		if (buttonLayoutMode == 0)
			buttonsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		// Half the dialog less small spacing per button, e.g. 850 px gives 425 minus small
		// spacing; only used when the mode is not 0.
		int buttonWidth = (int) (dialogWidth/2 - Metrics.smallSpacing);
		if (positiveLabel != null) {
			OptionRow posOption = new OptionRow(0xe876, positiveLabel, dlLayout.getContext());
			if (buttonLayoutMode == 0)
				posOption.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
			else posOption.getLayoutParams().width = buttonWidth;
			posOption.setTextColor(0xFF1496B7);
			posOption.makeTitleBold();
			posOption.setGravity(Gravity.CENTER);
			posOption.setPadding(Metrics.mediumSpacing, Metrics.mediumSpacing, Metrics.mediumSpacing, Metrics.mediumSpacing);
			// The action is read from the builder at click time, so setting it after create still
			// takes effect.
			posOption.clickAction = new RunnableHolder(new PositiveActionRunnable(this, dialog));
			buttonsLayout.addView(posOption);
		}
		if (negativeLabel != null) {
			OptionRow negOption = new OptionRow(0xe14c, negativeLabel, dlLayout.getContext());
			if (buttonLayoutMode == 0)
				negOption.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
			else negOption.getLayoutParams().width = buttonWidth;
			negOption.setTextColor(0xFFFF0000);
			negOption.makeTitleBold();
			negOption.setGravity(Gravity.CENTER);
			negOption.setPadding(Metrics.mediumSpacing, Metrics.mediumSpacing, Metrics.mediumSpacing, Metrics.mediumSpacing);
			negOption.clickAction = new RunnableHolder(new NegativeActionRunnable(this, dialog));
			buttonsLayout.addView(negOption);
		}
		OptionRow mainLayout = new OptionRow(dlLayout, dlLayout.getContext());
		OptionRow buLayout = new OptionRow(buttonsLayout, dlLayout.getContext());
		
		// Rows are added in order: text block, optional custom view, then buttons last.
		dialog.addRow(mainLayout);
		if (customView != null)
		dialog.addRow(customView);
		dialog.addRow(buLayout);
		
		dialog.setSize(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		if (headerText != null)
		dialog.scrollView.setPadding(Metrics.mediumSpacing, Metrics.mediumSpacing, Metrics.mediumSpacing, Metrics.mediumSpacing);
		else dialog.scrollView.setPadding(Metrics.smallSpacing, Metrics.smallSpacing, Metrics.smallSpacing, Metrics.smallSpacing);
		
		// The dialog is shown here; the caller receives it already visible.
		dialog.show(container);
		
		return dialog;
	}
	
	public final void setButtonLayoutMode(int mode) {
		buttonLayoutMode = mode;
	}
	public final void setContainer(ViewGroup container) {
		this.container = container;
	}
	public final void setCustomView(OptionRow custom) {
		customView = custom;
	}
	public final void setPositiveAction(Runnable action) {
		positiveAction = action;
	}
	public final void setPrimaryText(String text) {
		primaryText = text;
	}
	public final void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}
	public final void setNegativeAction(Runnable action) {
		negativeAction = action;
	}
	public final void setSecondaryText(String secondaryText) {
		this.secondaryText = secondaryText;
	}
	public final void setHeaderText(String header) {
		headerText = header;
	}

	public final void setPositiveLabel(String label) {
		positiveLabel = label;
	}
	public final void setNegativeLabel(String label) {
		negativeLabel = label;
	}
}
