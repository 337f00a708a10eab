package com.weldedex.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import br.marcelo.monumentbrowser.ThemeColors;
import br.marcelu.monumentbrowser.R;

/// A DialogView covers its container and holds one scrolling panel of rows: a dialog
/// built by DialogBuilder, a popup menu at a touch point or the overflow menu.
/// A tap on the covered area around the panel dismisses it.
public class DialogView extends FrameLayout {
	// The panel; its background is the dialog's or the menu's shape
	public final ScrollView scrollView;
	// The same panel, under the name the menu code uses
	public final View view;
	// The rows, top to bottom
	public final LinearLayout container;
	// Horizontal bar of icon rows, made by the first addIconRow
	private LinearLayout iconBar = null;
	
	/// A dialog centred in its container; DialogBuilder gives it its shape and backdrop.
	public DialogView(Context context) {
		super(context);
		scrollView = new ScrollView(context);
		// Centred by default; setFreePosition and the anchors replace this gravity.
		scrollView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		// Taps on the panel itself must not reach the backdrop and close it.
		scrollView.setClickable(true);
		view = scrollView;
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		scrollView.addView(container);
		addView(scrollView);
		// Above the tabs, a floating one too, and in order of showing among the app's other panels.
		Metrics.views.setElevation(this, Metrics.dpToPx(20.0f));
		// Cancelable by default; DialogBuilder replaces this listener when it is not.
		setOnClickListener(new DismissClickListener(this));
	}
	
	/// A menu on the menu background of the given theme (an index of ThemeColors' palettes).
	public DialogView(Context context, int theme) {
		this(context);
		// theme indexes the palettes, and an index out of range throws.
		scrollView.setBackgroundResource(ThemeColors.drawablePalettes[theme][ThemeColors.menuIndex]);
	}
	
	/**
	 * A popup menu of the given size at a point in window coordinates, e.g. a touch point, moved
	 * left and up as needed to stay inside the container. It is not shown yet: add its options,
	 * then show it in the same container.
	 */
	public static DialogView create(ViewGroup container, int[] location, float width, float height) {
		// The background comes from the current theme's menu palette.
		DialogView menu = new DialogView(container.getContext(), ThemeColors.currentTheme);
		int[] origin = new int[2];
		container.getLocationInWindow(origin);
		// The height only keeps the menu on screen; the panel wraps its rows.
		float x = Math.min(location[0] - origin[0], container.getWidth() - width);
		float y = Math.min(location[1] - origin[1], container.getHeight() - height);
		// Top left gravity first, so setX and setY count from the container's corner.
		menu.setFreePosition(true);
		menu.setSize((int) width, LayoutParams.WRAP_CONTENT);
		// Kept at 0 or more, so a menu larger than the container starts at its left and top edges.
		menu.scrollView.setX(Math.max(0, x));
		menu.scrollView.setY(Math.max(0, y));
		return menu;
	}
	
	public static DialogView createMenu(ViewGroup container, int[] location, int width, int height) {
		return create(container, location, width, height);
	}
	
	/**
	 * The full dialog: primary text, secondary text and a header above them, each left out when
	 * null; a positive and a negative button, each left out when its label is null, that run
	 * their action and dismiss; an optional custom row between the text and the buttons.
	 * Button layout mode 0 centres the buttons, any other gives each half the width.
	 */
	public static void showDialog(String primaryText, String secondaryText, String header,
	String positiveLabel, String negativeLabel, Runnable positiveAction, Runnable negativeAction,
	boolean cancelable, ViewGroup container, OptionRow customView, int buttonLayoutMode) {
		DialogBuilder builder = new DialogBuilder();
		builder.setContainer(container);
		builder.setPrimaryText(primaryText);
		builder.setSecondaryText(secondaryText);
		builder.setHeaderText(header);
		builder.setPositiveLabel(positiveLabel);
		builder.setNegativeLabel(negativeLabel);
		builder.setPositiveAction(positiveAction);
		builder.setNegativeAction(negativeAction);
		builder.setCancelable(cancelable);
		builder.setCustomView(customView);
		builder.setButtonLayoutMode(buttonLayoutMode);
		builder.create();
	}
	
	public static void showDialog(String primaryText, String secondaryText, String header,
	String positiveLabel, String negativeLabel, Runnable positiveAction, Runnable negativeAction,
	boolean cancelable, ViewGroup container) {
		showDialog(primaryText, secondaryText, header, positiveLabel, negativeLabel,
		positiveAction, negativeAction, cancelable, container, null, 0);
	}
	
	public static void showConfirmDialog(String primaryText, String secondaryText, String header,
	String positiveLabel, String negativeLabel, Runnable positiveAction, Runnable negativeAction,
	boolean cancelable, ViewGroup container, OptionRow customView, int buttonLayoutMode) {
		showDialog(primaryText, secondaryText, header, positiveLabel, negativeLabel,
		positiveAction, negativeAction, cancelable, container, customView, buttonLayoutMode);
	}
	
	public static void showMessage(String primaryText, String secondaryText, String header,
	String positiveLabel, String negativeLabel, Runnable positiveAction, Runnable negativeAction,
	boolean cancelable, ViewGroup container) {
		showDialog(primaryText, secondaryText, header, positiveLabel, negativeLabel,
		positiveAction, negativeAction, cancelable, container, null, 0);
	}
	
	/// A message with a single OK button that only dismisses it.
	public static void showMessage(String message, ViewGroup container) {
		showDialog(message, null, null, container.getContext().getString(android.R.string.ok), null,
		null, null, true, container, null, 0);
	}
	
	public static void show(String message, ViewGroup container) {
		showMessage(message, container);
	}
	
	/// Asks with Confirm and Cancel; only Confirm runs the action, both dismiss.
	public static void showConfirm(String message, Runnable action, ViewGroup container) {
		Context context = container.getContext();
		showDialog(message, null, null, context.getString(R.string.confirm), context.getString(R.string.cancel),
		action, null, true, container, null, 0);
	}
	
	public static void confirm(String message, Runnable action, ViewGroup container) {
		showConfirm(message, action, container);
	}
	
	public static void showPrompt(String message, Runnable action, ViewGroup container) {
		showConfirm(message, action, container);
	}
	
	/// Adds a row below the others.
	public final void addRow(OptionRow row) {
		container.addView(row);
	}
	
	public final void addOption(OptionRow option) {
		addRow(option);
	}
	
	/**
	 * Puts an option at the given position among the rows; the icon bar, when there is one, stays
	 * first.
	 */
	public final void insertOption(OptionRow option, int index) {
		// The +1 steps past the icon bar at index 0, so index 0 puts the option just below the
		// bar.
		container.addView(option, iconBar == null ? index : index + 1);
	}
	
	/// Adds an icon row to the bar at the top, where the icons share the width equally.
	public final void addIconRow(OptionRow row) {
		if (iconBar == null) {
			iconBar = new LinearLayout(getContext());
			iconBar.setOrientation(LinearLayout.HORIZONTAL);
			iconBar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			// Index 0 puts the bar above every row, including rows added before it.
			container.addView(iconBar, 0);
		}
		row.setGravity(Gravity.CENTER);
		// Width 0 with weight 1 gives each icon an equal share, whatever its content.
		iconBar.addView(row, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}
	
	/// Size of the panel in pixels, or MATCH_PARENT / WRAP_CONTENT.
	public final void setSize(int width, int height) {
		// The panel's params are the FrameLayout ones from the constructor, set again so the
		// change takes effect.
		LayoutParams params = (LayoutParams) scrollView.getLayoutParams();
		params.width = width;
		params.height = height;
		scrollView.setLayoutParams(params);
	}
	
	/**
	 * Free position: the panel sits at the top left and is placed by its x and y, e.g. at a touch
	 * point; otherwise it is centred.
	 */
	public final void setFreePosition(boolean free) {
		setPanelGravity(free ? Gravity.TOP | Gravity.LEFT : Gravity.CENTER);
	}
	
	/// Puts the panel at the top of the container, on the left side or else the right.
	public final void anchorTop(boolean left) {
		setPanelGravity(Gravity.TOP | (left ? Gravity.LEFT : Gravity.RIGHT));
	}
	
	/// Puts the panel at the bottom of the container, on the left side or else the right.
	public final void anchorBottom(boolean left) {
		setPanelGravity(Gravity.BOTTOM | (left ? Gravity.LEFT : Gravity.RIGHT));
	}
	
	public final void setTopAligned(boolean left) {
		anchorTop(left);
	}
	
	public final void setBottomAligned(boolean left) {
		anchorBottom(left);
	}
	
	private void setPanelGravity(int gravity) {
		LayoutParams params = (LayoutParams) scrollView.getLayoutParams();
		params.gravity = gravity;
		scrollView.setLayoutParams(params);
	}
	
	/// Shows the dialog over the whole container, above its other children.
	public final void show(ViewGroup parent) {
		// Shown again in another container, it moves there.
		dismiss();
		// MATCH_PARENT both ways, so the backdrop covers the parent and catches taps around the
		// panel. Added last, it draws over earlier children.
		parent.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
	
	/// Shows the dialog, then runs the action once it is laid out, e.g. to scroll the panel.
	public final void show(ViewGroup parent, Runnable afterLayout) {
		show(parent);
		// Posted rather than run now, since right after addView the panel has no size yet.
		post(afterLayout);
	}
	
	public final void showIn(ViewGroup parent) {
		show(parent);
	}
	
	public final void attachTo(ViewGroup parent) {
		show(parent);
	}
	
	/// Shows the dialog over a black backdrop of the given dim amount, 0 clear to 1 opaque.
	public final void showDimmed(ViewGroup parent, float dimAmount) {
		// The backdrop is black with the given alpha. For example, 0.5 gives 127. It stays for
		// later shows.
		setBackgroundColor(Color.argb((int) (dimAmount * 255), 0, 0, 0));
		show(parent);
	}
	
	/// Removes the dialog from its container; nothing happens when it is not shown.
	public final void dismiss() {
		ViewGroup parent = (ViewGroup) getParent();
		if (parent != null)
		parent.removeView(this);
	}
	
	public final void hide() {
		dismiss();
	}
	
	/**
	 * Only dismisses and runs no action.
	 */
	public final void confirm() {
		dismiss();
	}
}
