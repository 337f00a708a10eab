/*
 * Collects dialog settings through setters and turns them into a shown DialogView in create.
 * create stacks up to three rows inside the dialog: a text block (header, primary, secondary), the
 * optional custom row, and a button bar. It then sizes the dialog to 85% of the container's
 * measured width and shows it in that container. Button clicks go through PositiveActionRunnable
 * and NegativeActionRunnable, which read this builder's action fields when clicked and then
 * dismiss the dialog. The container must be set, and already measured, before create is called.
 */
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
	/**
	 * Package-private so the action runnables can read them at click time; a null action still
	 * lets the button dismiss the dialog.
	 */
	Runnable positiveAction = null, negativeAction = null;
	private boolean cancelable = true;
	/**
	 * Required by create for its width, its context and as the parent the dialog is shown in.
	 */
	private ViewGroup container = null;
	/**
	 * Inserted between the text block and the buttons when set.
	 */
	private OptionRow customView = null;
	// 0 centres the buttons and lets them wrap their labels
	private int buttonLayoutMode = 0;
	
	public final DialogView create() {
		// getMeasuredWidth is 0 until the container has been measured, which would give a
		// zero-width dialog.
		int containerWidth = container.getMeasuredWidth();
		// A 1000 px container gives an 850 px dialog; the cast drops any fraction.
		int dialogWidth = (int) (containerWidth * 0.85);
		
		final DialogView dialog = new DialogView(container.getContext());
		
		GradientDrawable shape = new GradientDrawable();
		shape.setColor(ThemeColors.colorPalette[ThemeColors.currentTheme][ThemeColors.menuIndex]);
		shape.setCornerRadius(Metrics.dpToPx(20));
		dialog.scrollView.setBackground(shape);
		dialog.setBackgroundColor(0x50FFFFFF);
		Metrics.views.setElevation(dialog.scrollView, 15);
		
		// Only a non-cancelable dialog gets this listener; its onClick is empty, so clicks on the
		// dialog view are taken and nothing happens.
		if (!cancelable)
		dialog.setOnClickListener(new NonCancelableClickListener(this));
		
		LinearLayout textLayout = new LinearLayout(dialog.getContext());
		textLayout.setOrientation(LinearLayout.VERTICAL);
		// With a header, top padding shrinks to smallSpacing and the header sits first with
		// mediumSpacing below it; without one, largeSpacing pads all four sides.
		if (headerText != null) {
			textLayout.setPadding(Metrics.largeSpacing, Metrics.smallSpacing, Metrics.largeSpacing, Metrics.largeSpacing);
			StyledTextView view = new StyledTextView(textLayout.getContext());
			view.setText(headerText);
			view.setTextSize(15);
			view.setTextColor(0xFF1496B7);
			view.setPadding(0, 0, 0, Metrics.mediumSpacing);
			view.setTypeface(view.getTypeface(), Typeface.BOLD);
			view.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			textLayout.addView(view);
		} else
			textLayout.setPadding(Metrics.largeSpacing, Metrics.largeSpacing, Metrics.largeSpacing, Metrics.largeSpacing);
		final StyledTextView primaryView;
		// Built every time but added only when secondaryText is set.
		StyledTextView secondary = new StyledTextView(textLayout.getContext(), ThemeColors.getTextColor());
		if (primaryText != null) {
			primaryView = new StyledTextView(textLayout.getContext(), ThemeColors.getTextColor());
			primaryView.setText(primaryText);
			primaryView.setTextSize(15);
			primaryView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			textLayout.addView(primaryView);
		} else primaryView = null;
		// A primary text with no secondary text is centred; with both, each keeps the default
		// alignment.
		if (secondaryText != null) {
			secondary.setText(secondaryText);
			secondary.setTextSize(15);
			secondary.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			textLayout.addView(secondary);
		} else if (primaryView != null)
			primaryView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
		LinearLayout buttonsLayout = new LinearLayout(dialog.getContext());
		buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
		if (buttonLayoutMode == 0)
			buttonsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		// Used only when buttonLayoutMode is not 0, so two buttons share the width: an 850 px
		// dialog gives each 425 px minus smallSpacing.
		int buttonWidth = dialogWidth/2 - Metrics.smallSpacing;
		// Each button appears only when its label is set, so with neither label the button bar is
		// empty.
		if (positiveLabel != null) {
			OptionRow positiveButton = new OptionRow(0xe876, positiveLabel, textLayout.getContext());
			if (buttonLayoutMode == 0)
				positiveButton.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
			else positiveButton.getLayoutParams().width = buttonWidth;
			positiveButton.setTextColor(0xFF1496B7);
			positiveButton.makeTitleBold();
			positiveButton.setGravity(Gravity.CENTER);
			positiveButton.setPadding(Metrics.mediumSpacing, Metrics.mediumSpacing, Metrics.mediumSpacing, Metrics.mediumSpacing);
			// The runnable reads positiveAction when clicked, so setPositiveAction after create
			// still changes what this button does.
			positiveButton.clickAction = new RunnableHolder(new PositiveActionRunnable(this, dialog));
			buttonsLayout.addView(positiveButton);
		}
		if (negativeLabel != null) {
			OptionRow negativeButton = new OptionRow(0xe14c, negativeLabel, textLayout.getContext());
			if (buttonLayoutMode == 0)
				negativeButton.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
			else negativeButton.getLayoutParams().width = buttonWidth;
			negativeButton.setTextColor(0xFFFF0000);
			negativeButton.makeTitleBold();
			negativeButton.setGravity(Gravity.CENTER);
			negativeButton.setPadding(Metrics.mediumSpacing, Metrics.mediumSpacing, Metrics.mediumSpacing, Metrics.mediumSpacing);
			negativeButton.clickAction = new RunnableHolder(new NegativeActionRunnable(this, dialog));
			buttonsLayout.addView(negativeButton);
		}
		// Both blocks are wrapped in content-style OptionRows so the dialog can hold them as rows.
		OptionRow textRow = new OptionRow(textLayout, textLayout.getContext());
		OptionRow buttonsRow = new OptionRow(buttonsLayout, textLayout.getContext());
		
		// Rows go top to bottom: text, optional custom view, buttons.
		dialog.addRow(textRow);
		if (customView != null)
		dialog.addRow(customView);
		dialog.addRow(buttonsRow);
		
		dialog.setSize(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		// Scroll view padding follows the header choice: mediumSpacing with a header, smallSpacing
		// without.
		if (headerText != null)
		dialog.scrollView.setPadding(Metrics.mediumSpacing, Metrics.mediumSpacing, Metrics.mediumSpacing, Metrics.mediumSpacing);
		else dialog.scrollView.setPadding(Metrics.smallSpacing, Metrics.smallSpacing, Metrics.smallSpacing, Metrics.smallSpacing);
		
		// The caller gets back a dialog that is already showing.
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
