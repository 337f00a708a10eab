/*
 * Builds the title bar of a browser tab: a one-line title plus back and close icon buttons at the
 * right edge, and an optional lock button that toggleLockButton adds. The buttons share the
 * right-alignment rule and are separated only by right margins, so updateMargins must be rerun
 * whenever a button is added or the reserved width changes. Clicks go to BackClickListener and
 * CloseClickListener, which reach the tab through owner. When touchListener is set, touches are
 * forwarded to it and short presses become clicks.
 */
package br.marcelo.monumentbrowser;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import br.marcelu.monumentbrowser.R;

import com.weldedex.ui.Metrics;
import com.weldedex.ui.StyledTextView;
import com.weldedex.ui.TouchListener;

public final class LockableToolbar extends RelativeLayout {

    /**
     * Duration in milliseconds of the close animation that CloseClickListener starts; it is not
     * final, so changing it affects every later close.
     */
    public static int ANIMATION_DURATION = 200;
    /**
     * Null until toggleLockButton first runs; after that the same view is only removed and
     * re-added.
     */
    public StyledTextView lockButton = null;
    /**
     * When non-null, onTouchEvent sends every event to it before any other handling.
     */
    public TouchListener touchListener;

    public StyledTextView titleView;
    public StyledTextView backButton;
    public StyledTextView closeButton;

    /**
     * The tab this bar belongs to; this class and its listeners read the activity, theme, tabHost
     * and floating state through it.
     */
    BrowserTab owner;

    public LockableToolbar(final BrowserTab webpage) {
        super(webpage.activity);
        owner = webpage;
        RelativeLayout.LayoutParams params;
        // The bar is three row units tall and full width inside medium side margins, pinned to the
        // parent's top.
        params = new LayoutParams(-1, Metrics.rowUnit * 3);
        params.setMargins(Metrics.mediumSpacing, 0, Metrics.mediumSpacing, 0);
        params.addRule(ALIGN_PARENT_TOP);
        setLayoutParams(params);
        setGravity(16);
        // The title gets a new params object, since the bar's own params were just passed to
        // setLayoutParams.
        params = new LayoutParams(-1, Metrics.rowUnit * 3);

        titleView = new StyledTextView(owner.activity);
        titleView.setLayoutParams(params);
        titleView.setGravity(16);
        titleView.setMaxLines(1);
        titleView.setTextSize(18.0f);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Placeholder text shown until setTitle is called.
        titleView.setText("Новое окно");
        addView(titleView);

        // Back and close both align to the parent's right edge; the larger right margin that
        // updateMargins gives back keeps it to the left of close.
        params =  new LayoutParams(Metrics.dp(48), Metrics.dp(48));
        params.addRule(ALIGN_PARENT_RIGHT);
        backButton = new StyledTextView(owner.activity);
        backButton.setTextSize(27.0f);
        backButton.setText("\uE06B");
        Metrics.views.addWord(backButton, owner.activity.getString(R.string.back));
        backButton.setTypeface(Metrics.iconTypeface);
        backButton.setLayoutParams(params);
        Metrics.views.setElevation(backButton, 5.0f);
        backButton.setGravity(16);
        backButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        backButton.setBackgroundResource(R.drawable.pressed_effect_round_white);
        addView(backButton);

        params =  new LayoutParams(Metrics.dp(48), Metrics.dp(48));
        params.addRule(ALIGN_PARENT_RIGHT);
        closeButton = new StyledTextView(owner.activity);

        closeButton.setTextSize(27.0f);
        closeButton.setText("\uE14C");
        Metrics.views.addWord(closeButton, owner.activity.getString(R.string.close));
        closeButton.setTypeface(Metrics.iconTypeface);
        closeButton.setLayoutParams(params);
        Metrics.views.setElevation(closeButton, 5.0f);
        closeButton.setGravity(16);

        closeButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        closeButton.setBackgroundResource(R.drawable.pressed_effect_round_white);

        addView(closeButton);

        // These three calls must come after all three views exist, because each of them
        // dereferences the title and button fields.
        applyColors();
        updateMargins(0);
        attachClickListeners();
    }

    /**
     * On the first call this builds the lock button with its own right margin of Metrics.dp(114),
     * so it sits left of back; later calls remove and re-add the same view. Both branches end with
     * the button added and the title's right margin widened by the button width plus medium
     * spacing.
     */
    public final void toggleLockButton() {
        RelativeLayout.LayoutParams params;
        // After the first call these new params are used only for their width in updateMargins;
        // the existing button keeps its own params.
        params =  new LayoutParams(Metrics.dp(48), Metrics.dp(48));
        params.addRule(ALIGN_PARENT_RIGHT);
        if (lockButton == null) {
            lockButton = new StyledTextView(owner.activity);

            lockButton.setTextSize(27.0f);
            lockButton.setText("\uE31A");
            Metrics.views.addWord(lockButton, owner.activity.getString(R.string.lock));
            lockButton.setTextColor(ThemeColors.createTabColorList(owner));
            lockButton.setTypeface(Metrics.iconTypeface);
            lockButton.setLayoutParams(params);
            Metrics.views.setElevation(lockButton, 5.0f);
            lockButton.setGravity(16);

            lockButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            lockButton.setBackgroundResource(R.drawable.pressed_effect_round_white);
            params.setMargins(Metrics.smallSpacing, Metrics.smallSpacing, Metrics.dp(114), Metrics.smallSpacing);

            lockButton.setOnClickListener(new LockClickListener(this));
        } else {
            // Removing first keeps addView from throwing, because a view that already has a parent
            // cannot be added again.
            removeView(lockButton);
        }
        addView(lockButton);
        // Example: if Metrics.dp(48) is 144 px and medium spacing is 24 px, the title's right
        // margin grows by 168 px.
        updateMargins(params.width + Metrics.mediumSpacing);
    }

    /**
     * Sets the right margins that lay out the right-aligned row: close sits small spacing from the
     * edge, back sits Metrics.dp(57) in, and the title ends Metrics.dp(112) plus padding from the
     * right. It changes the existing params objects in place, and a padding of 0 reserves no room
     * beyond back and close.
     */
    public final void updateMargins(final int padding) {
        RelativeLayout.LayoutParams params;
        params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        params.setMargins(Metrics.mediumSpacing, Metrics.dp(0), Metrics.dp(112) + padding, Metrics.dp(0));
        params = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
        params.setMargins(Metrics.smallSpacing, Metrics.smallSpacing, Metrics.dp(57), Metrics.smallSpacing);
        params = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
        params.setMargins(Metrics.smallSpacing, Metrics.smallSpacing, Metrics.smallSpacing, Metrics.smallSpacing);
    }

    public final void setTitle(final String title) {
        titleView.setText(title);
    }

    /**
     * Button colors come from ThemeColors for the owning tab; the title color is looked up by the
     * tab's theme index, so owner.theme must be a valid row of colorPalette.
     */
    public final void applyColors() {
        final ColorStateList stateList = ThemeColors.createTabColorList(owner);
        closeButton.setTextColor(stateList);
        backButton.setTextColor(stateList);
        titleView.setTextColor(ThemeColors.colorPalette[owner.theme][ThemeColors.textIndex]);
    }

    /**
     * Each call installs new listener objects that replace the earlier ones; BackClickListener
     * calls this again when it restores a floating tab.
     */
    public final void attachClickListeners() {
        closeButton.setOnClickListener(new CloseClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
    }

    /**
     * Closes the owning tab; when it is the only child left in tabHost, the activity's root is
     * also animated back in with no end action.
     */
    public final void dismiss() {
        if (owner.tabHost.getChildCount() == 1) {
            owner.closeTab();
            owner.activity.animateRootIn((Runnable) null);
        } else {
            owner.closeTab();
        }
    }

    public final String getTitle() {
        return titleView.getText().toString();
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        // With a touchListener set, every event goes to onTouchStart, and an up event stops here
        // without reaching RelativeLayout. Other events, and every event when touchListener is
        // null, fall through to the superclass.
        final int action = event.getActionMasked();
        if (touchListener != null) {
            touchListener.onTouchStart(event);
            if (action == MotionEvent.ACTION_UP) {
                // a short press counts as a click
                if (event.getEventTime() - event.getDownTime() < 200L) {
                    // Example: a down at 1000 ms and an up at 1150 ms are 150 ms apart, so they
                    // count as a click; an up at 1250 ms is consumed without a click.
                    performClick();
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
