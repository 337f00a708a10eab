/*
 * Builds a row widget in several shapes: a vertical wrapper around any view, a text row, icon-only
 * round buttons, and icon-plus-title rows. Clicks on rows that attach RowClickListener run
 * whatever clickAction holds at that moment. A Switch can be appended at the end with addSwitch or
 * placed first with insertSwitch. Its changes pass through a check listener to
 * notifyCheckedChanged, which runs checkedAction or uncheckedAction. Later setters restyle the
 * title and icon views. The title, switch and icon must exist before the methods that use them are
 * called.
 */
package com.weldedex.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import br.marcelo.monumentbrowser.ThemeColors;
import br.marcelu.monumentbrowser.R;

public class OptionRow extends LinearLayout {
	/**
	 * Null in the content and icon-only constructors, so title methods that do not check for null
	 * need a title constructor.
	 */
	private StyledTextView titleView, trailingIconView;
	private View content;
	private StyledTextView iconView;
	public Switch toggle;
	/**
	 * Defaults to a no-op in every constructor except the content one; replacing it changes what
	 * later clicks do.
	 */
	public RunnableHolder clickAction;
	public RunnableHolder checkedAction;
	private RunnableHolder uncheckedAction;

	/**
	 * Used by DialogBuilder to wrap its text and button blocks; no click handling or background is
	 * set here.
	 */
	public OptionRow(View content, Context context) {
		super(context);
		this.content = content;
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(
				new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		addView(content);
	}
	
	/**
	 * Sets clickAction to a no-op but attaches no RowClickListener of its own.
	 */
	public OptionRow(String text, Context context) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
		setLayoutParams(
				new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setGravity(Gravity.CENTER_VERTICAL);
		// Icon 0 creates iconView without adding it, so setTextColor and setTextSize still reach a
		// view that is not shown.
		addIcon(0);
		addTitle(text);
		setPadding(Metrics.largeSpacing, Metrics.largeSpacing, Metrics.largeSpacing, Metrics.largeSpacing);
		clickAction = new NoOpRunnable();
		setClickable(true);
		setBackgroundResource(R.drawable.pressed_effect);
	}
	
	/**
	 * Padding is used as given here, while the icon-and-text constructor with padding passes it
	 * through Metrics.dp.
	 */
	public OptionRow(int icon, float iconSize, int padding, Context context) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
		setLayoutParams(
				new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		setGravity(Gravity.CENTER_VERTICAL);
		setPadding(padding, padding, padding, padding);
		iconView = new StyledTextView(getContext(), ThemeColors.getTextColor());
		iconView.setTypeface(Metrics.iconTypeface);
		// The int is cast to one char and drawn in the icon typeface.
		iconView.setText("" + (char) icon);
		iconView.setTextSize(iconSize);
		addView(iconView);
		clickAction = new NoOpRunnable();
		setClickable(true);
		// Icon-only rows wrap their content and use the round pressed background; text rows fill
		// the width.
		setBackgroundResource(R.drawable.pressed_effect_round);
		// Without this listener, clicks would not reach clickAction.
		setOnClickListener(new RowClickListener(this));
	}
	
	public OptionRow(int icon, Context context) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
		setLayoutParams(
				new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		setGravity(Gravity.CENTER_VERTICAL);
		setPadding(Metrics.largeSpacing, Metrics.largeSpacing, Metrics.largeSpacing, Metrics.largeSpacing);
		iconView = new StyledTextView(getContext(), ThemeColors.getTextColor());
		iconView.setTypeface(Metrics.iconTypeface);
		iconView.setText("" + (char) icon);
		iconView.setTextSize(20);
		addView(iconView);
		clickAction = new NoOpRunnable();
		setClickable(true);
		setBackgroundResource(R.drawable.pressed_effect_round);
		setOnClickListener(new RowClickListener(this));
	}
	
	/**
	 * Same as the icon-and-text constructor below, but with caller padding passed through
	 * Metrics.dp instead of largeSpacing.
	 */
	public OptionRow(int icon, String text, final int padding, Context context) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
		setLayoutParams(
				new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setGravity(Gravity.CENTER_VERTICAL);
		addIcon(icon);
		addTitle(text);
		setPadding(Metrics.dp(padding), Metrics.dp(padding), Metrics.dp(padding), Metrics.dp(padding));
		clickAction = new NoOpRunnable();
		setClickable(true);
		setBackgroundResource(R.drawable.pressed_effect);
		setOnClickListener(new RowClickListener(this));
	}
	
	public OptionRow(int icon, String text, Context context) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
		setLayoutParams(
				new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setGravity(Gravity.CENTER_VERTICAL);
		addIcon(icon);
		addTitle(text);
		setPadding(Metrics.largeSpacing, Metrics.largeSpacing, Metrics.largeSpacing, Metrics.largeSpacing);
		clickAction = new NoOpRunnable();
		setClickable(true);
		setBackgroundResource(R.drawable.pressed_effect);
		setOnClickListener(new RowClickListener(this));
	}
	
	/**
	 * Replaces the view's layout params, leaving a mediumSpacing gap after the icon or title in a
	 * horizontal row.
	 */
	private static void setEndMargin(TextView view) {
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, Metrics.mediumSpacing, 0);
		view.setLayoutParams(params);
	}
	/**
	 * Used when stacking vertically, where an end margin would push the view off centre.
	 */
	private  static void clearMargins(TextView view) {
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 0);
		view.setLayoutParams(params);
	}
	
	/**
	 * Needs both titleView and iconView, so only rows built with a title and an icon should call
	 * it.
	 */
	public final void arrangeVertically() {
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		clearMargins(titleView);
		clearMargins(iconView);
		setPadding(Metrics.mediumSpacing, Metrics.mediumSpacing, Metrics.mediumSpacing, Metrics.mediumSpacing);
		titleView.setPadding(Metrics.tinySpacing, Metrics.tinySpacing, Metrics.tinySpacing, Metrics.tinySpacing);
		iconView.setPadding(Metrics.tinySpacing, Metrics.tinySpacing, Metrics.tinySpacing, Metrics.tinySpacing);
	}
	private void addTitle(String text) {
		titleView = new StyledTextView(getContext(), ThemeColors.getTextColor());
		titleView.setText(text);
		addView(titleView);
		setEndMargin(titleView);
	}
	/**
	 * iconView is always created and coloured with the accent; it is added only for a non-zero
	 * icon.
	 */
	private void addIcon(int icon) {
		iconView = new StyledTextView(getContext(), ThemeColors.colorPalette[ThemeColors.currentTheme][ThemeColors.accentIndex]);
		if (icon != 0) {
			iconView.setTypeface(Metrics.iconTypeface);
			iconView.setText("" + (char) icon);
			addView(iconView);
			setEndMargin(iconView);
		}
	}
	
	/// Puts a small word for what the button does under the icon of an icon-only row: with no icon
	/// font every icon draws alike.
	public final void addWord(String word) {
		// Intended for icon-only rows: the word goes under the icon at size 10, and only the side
		// padding is narrowed.
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		setPadding(Metrics.smallSpacing, getPaddingTop(), Metrics.smallSpacing, getPaddingBottom());
		addTitle(word);
		clearMargins(titleView);
		titleView.setTextSize(10);
	}
	
	/**
	 * Null checks let this run on rows that lack an icon or a title.
	 */
	public final void setTextSize(float size) {
		if (iconView != null)
		iconView.setTextSize(size);
		if (titleView != null)
		titleView.setTextSize(size);
	}
	
	public final void setTextColor(int color) {
		if (titleView != null)
		titleView.setTextColor(color);
		if (iconView != null)
		iconView.setTextColor(color);
	}
	
	/**
	 * Relies on the layout params that every constructor sets.
	 */
	public final void setSize(int width, int height) {
		getLayoutParams().width = width;
		getLayoutParams().height = height;
	}
	
	public final void setVerticalMargins(int left, int top, int right, int bottom) { 
		LayoutParams lp = (LayoutParams) getLayoutParams();
		lp.setMargins(0, top, 0, bottom);
	}
	public final void setTitleTypeface(Typeface tf) { titleView.setTypeface(tf); }
	public final void setTitle(String title){titleView.setText(title);}
	/**
	 * The chosen holder is run directly, so both actions must be non-null before the switch
	 * changes state.
	 */
	public final void notifyCheckedChanged(boolean enabled) {
		(enabled ? checkedAction : uncheckedAction).run();
	}
	
	/**
	 * The title is narrowed to width minus two extra-large spacings to leave room for the switch
	 * at the end.
	 */
	public final void addSwitch(boolean checked, int width, RunnableHolder checkAction, RunnableHolder uncheckAction) {
		// Replaces any earlier switch reference; the new one goes after the current children.
		toggle = new Switch(getContext());
		// States and colours pair by index: checked uses the fixed blue, unchecked uses the theme
		// accent.
		int[][] states = new int[][] {
		        new int[] { android.R.attr.state_checked}, // checked
		        new int[] {-android.R.attr.state_checked}, // unchecked
		};

		int[] colors = new int[] {
		        0xFF0890DF,
		        ThemeColors.colorPalette[ThemeColors.currentTheme][ThemeColors.accentIndex],
		};
		// setButtonTintList exists only from API 21, so older devices keep the default tint.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        toggle.setButtonTintList(new ColorStateList(states, colors));
		}
		// A width of 600 with an extraLargeSpacing of 40 leaves 520 for the title.
		titleView.setWidth(width - Metrics.extraLargeSpacing * 2);
		// Checked before the listener is attached, so the initial state does not fire checkAction.
		if (checked)
		toggle.setChecked(true);
		
		checkedAction = checkAction;
		uncheckedAction = uncheckAction;
		
		addView(toggle);
		toggle.setOnCheckedChangeListener(new OptionCheckListener(this));
	}
	
	public final void alignTitleCenter() {
		titleView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
		titleView.setGravity(Gravity.CENTER);
	}
	public final void resetIconSize(float f) {
		iconView.setTextSize(20);
	}
	public final void setPaddingAll(int padding) { setPadding(padding, padding, padding, padding); }
	/**
	 * Shares the other row's Switch without adding it here, so setSwitchChecked and
	 * isSwitchChecked then act on that row's switch.
	 */
	public final void copySwitch(OptionRow other) {
	toggle = other.toggle;
	}
	public final void setSwitchChecked(boolean checked) {
	toggle.setChecked(checked);
	}
	/**
	 * Works like addSwitch, but places the switch first and narrows the title by only
	 * mediumSpacing.
	 */
	public final void insertSwitch(boolean checked, int width,
	RunnableHolder check, RunnableHolder uncheck){
		toggle = new Switch(getContext());
		int[][] states = new int[][] {
		        new int[] { android.R.attr.state_checked}, // checked
		        new int[] {-android.R.attr.state_checked}, // unchecked
		};
		int[] colors = new int[] {
		        0xFF0890DF,
		        ThemeColors.colorPalette[ThemeColors.currentTheme][ThemeColors.accentIndex],
		};
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        toggle.setButtonTintList(new ColorStateList(states, colors));
		}
		titleView.setWidth(width - Metrics.mediumSpacing);
		if (checked)
		toggle.setChecked(true);
		
		checkedAction = check;
		uncheckedAction = uncheck;
		
		// Index 0 puts the switch before the icon and title.
		addView(toggle, 0);
		toggle.setOnCheckedChangeListener(new LeadingOptionCheckListener(this));
	}
	public final void makeTitleBold() {
		titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
	}
	public final void setTitleSize(float size) {
		titleView.setTextSize(size);
	}
	/**
	 * The trailing icon is appended after the title, which gives up tinySpacing of the given
	 * width.
	 */
	public final void addTrailingIcon(int width) {
		titleView.setWidth(width - Metrics.tinySpacing);
		trailingIconView = new StyledTextView(getContext(), ThemeColors.colorPalette[ThemeColors.currentTheme][ThemeColors.accentIndex]);
		trailingIconView.setTypeface(Metrics.iconTypeface);
		trailingIconView.setText("\ue315");
		trailingIconView.setTextSize(20);
		addView(trailingIconView);
	}

	/**
	 * Needs toggle to be set by addSwitch, insertSwitch or copySwitch.
	 */
	public final boolean isSwitchChecked() {
		return toggle.isChecked();
	}
}
