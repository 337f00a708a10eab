/*
 * Builds one swipeable row per open tab in the tab list panel. For each tab it first finds the
 * tab's thumbnail folder and decodes the site icon on the calling thread. It then posts the view
 * work to the UI thread, which adds a title, an icon or a first-letter badge, and a close button.
 * Swiping or pressing close slides the row out and closes or dismisses the tab. Tapping runs the
 * shared overlay closer and switches to the tab.
 */
package br.marcelo.monumentbrowser;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import br.marcelu.monumentbrowser.R;

import com.weldedex.ui.Metrics;
import com.weldedex.ui.StyledTextView;

import java.io.File;
import java.io.FileInputStream;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class TabIconTask implements Runnable {
    final MainActivity activity;
    /**
     * These layout params are shared by every row built in one run instead of being created per
     * row.
     */
    final LinearLayout.LayoutParams rowParams;
    final RelativeLayout.LayoutParams titleParams;
    final RelativeLayout.LayoutParams iconParams;
    final RelativeLayout.LayoutParams closeParams;
    final LinearLayout tabsLayout;
    /**
     * Overlay closer run at the start of every tap on a row.
     */
    final TabOverlayCloser task;

    TabIconTask(MainActivity activity, LinearLayout.LayoutParams rowParams, RelativeLayout.LayoutParams titleParams, RelativeLayout.LayoutParams iconParams, RelativeLayout.LayoutParams closeParams, LinearLayout tabsLayout, TabOverlayCloser task) {
        this.activity = activity;
        this.rowParams = rowParams;
        this.titleParams = titleParams;
        this.iconParams = iconParams;
        this.closeParams = closeParams;
        this.tabsLayout = tabsLayout;
        this.task = task;
    }


    @Override
    public void run() {
        // The count is read once, so the loop covers the tabs present when it starts; an exception
        // while handling one tab skips only that tab.
        int size = BrowserTab.openTabs.size();
        for(int index = 0; index < size; ++index) {

            try {
                final BrowserTab tab = (BrowserTab) BrowserTab.openTabs.get(index);
                // Once the tab list panel is gone, this stops the whole build, not just the
                // current tab.
                if(this.activity.getTabListPanel() == null) {
                    return;
                }

                try {
                    // The tab's saved thumbnail folder, used later as the last fallback for the
                    // title.
                    final File thumbFile = new File(FileUtils.recentTabsDir, tab.folderName);
                    File iconFile = FileUtils.iconFor(tab.webView.currentHost);
                    // When no icon file exists, the row shows a first-letter badge instead of an
                    // image.
                    final boolean noIcon = iconFile == null;
                    final Ref.ObjectRef icon = new Ref.ObjectRef();
                    icon.element = null;
                    if(!noIcon) {
                        // The icon is decoded off the UI thread before posting; a read or decode
                        // failure skips this tab through the inner catch.
                        FileInputStream stream = new FileInputStream(iconFile);
                        icon.element = RoundedBitmapDrawableFactory.create(this.activity.getResources(), stream);
                        // The corner radius is set to half the intrinsic width, for example 32 for
                        // a 64-pixel icon, which turns a square icon into a circle.
                        stream.close();
                        ((RoundedBitmapDrawable)icon.element).setCornerRadius(((RoundedBitmapDrawable)icon.element).getIntrinsicWidth() * 0.5F);
                    }

                    // All view creation happens in this posted block, because views must be
                    // touched on the UI thread; the thumbnail folder, the no-icon flag and the
                    // icon holder are captured for it.
                    this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            final SwipeRowLayout row = new SwipeRowLayout(activity, activity.getScreenWidth(), 0.4D);
                            row.setClipChildren(false);
                            row.setGravity(16);
                            // The same medium spacing pads all four sides.
                            int padding = Metrics.mediumSpacing;
                            row.setPadding(padding, padding, padding, padding);
                            Metrics.views.setBaseElevation(row);
                            row.setLayoutParams(rowParams);
                            row.setClipChildren(false);
                            StyledTextView titleView = new StyledTextView(activity, ThemeColors.getAccentColor());
                            LockableToolbar toolbar = tab.tabBar;
                            Intrinsics.checkExpressionValueIsNotNull(toolbar, "tab.titleBar");
                            // Title fallback order is toolbar title, then current URL, then the
                            // title file in the thumbnail folder. A value shorter than two
                            // characters counts as missing, for example an empty or one-letter
                            // title.
                            String title = toolbar.getTitle();
                            try {
                                if(title == null || title.length() < 2) {
                                    title = tab.getCurrentUrl();
                                }
                            } catch (Exception e) {
                            }

                            try {
                                if(title == null || title.length() < 2) {
                                    // Each fallback sits in its own try, so a failing lookup keeps
                                    // whatever title was found before it.
                                    title = FileUtils.readText(new File(thumbFile, AppConstants.KEY_TITLE));
                                }
                            } catch (Exception e) {
                            }

                            // Shown on one line and cut with an ellipsis at the end when too long.
                            titleView.setText(title);
                            titleView.setMaxLines(1);
                            titleView.setSingleLine();
                            titleView.setGravity(16);
                            titleView.setEllipsize(TextUtils.TruncateAt.END);
                            titleView.setTypeface(Typeface.create(AppConstants.FONT_FAMILY_LIGHT, 0));
                            titleView.setLayoutParams(titleParams);
                            row.addView(titleView);
                            if(noIcon) {
                                // Without an icon, show the first letter of the title
                                StyledTextView letterView = new StyledTextView(activity, ThemeColors.getAccentColor());
                                letterView.setTextSize(15.0F);
                                letterView.setGravity(17);
                                // When every fallback fails, the badge stays blank.
                                if(title != null && title.length() > 0) {
                                    letterView.setText(title.charAt(0) + "");
                                }

                                letterView.setLayoutParams(iconParams);
                                letterView.setTextAlignment(1);
                                letterView.setTypeface(titleView.getTypeface());
                                // The background comes from the current theme's drawable palette,
                                // at the border slot.
                                letterView.setBackgroundResource(ThemeColors.drawablePalettes[ThemeColors.currentTheme][ThemeColors.borderIndex]);
                                row.addView(letterView);
                            } else {
                                // If the image view cannot be built, the row is left without an
                                // icon.
                                try {
                                    ImageView iconView = new ImageView(activity);
                                    iconView.setLayoutParams(iconParams);
                                    iconView.setImageDrawable((Drawable) icon.element);
                                    row.addView(iconView);
                                } catch (Exception e) {
                                }
                            }

                            // Built with the tab's own activity and drawn as a glyph from the icon
                            // typeface.
                            StyledTextView closeButton = new StyledTextView(tab.activity);
                            closeButton.setAlpha(0.7F);
                            Metrics.views.setElevation(closeButton, 15.0F);
                            closeButton.setTextSize(20.0F);
                            closeButton.setGravity(17);
                            closeButton.setText("\ue14c");
                            closeButton.setTypeface(Metrics.iconTypeface);
                            closeButton.setLayoutParams(closeParams);
                            closeButton.setTextAlignment(1);
                            closeButton.setBackgroundResource(R.drawable.pressed_effect_round_white);
                            // Hovered or pressed shows red; otherwise the accent color is used.
                            int[][] states = new int[][]{{android.R.attr.state_hovered}, {android.R.attr.state_pressed}, {-android.R.attr.state_hovered}};
                            // ColorStateList uses the first state set that matches, so a pressed
                            // view gets red even though it also matches the not-hovered entry.
                            int[] colors = new int[]{Color.RED, Color.RED, ThemeColors.getAccentColor()};
                            closeButton.setTextColor(new ColorStateList(states, colors));
                            row.addView(closeButton);
                            // Index 0 puts each new row at the top, so rows appear in reverse of
                            // the open-tab order.
                            tabsLayout.addView(row, 0);
                            // Shared by the swipe gesture and the close button, so both close a
                            // tab the same way.
                            final Runnable hideAction = new Runnable() {
                                @Override
                                public void run() {
                                    // Fades the row while animating its x to its translation plus
                                    // 350. The tab is dealt with only when the animation ends.
                                    row.animate().alpha(0.0F).x(row.getTranslationX() + 350.0F)
                                            .withEndAction(new Runnable() {
                                                @Override
                                                public void run() {
                                                    tabsLayout.removeView(row);
                                                    // A tab that is not current only has its tab bar
                                                    // dismissed. The current tab is closed, the current
                                                    // tab is cleared, and the first remaining tab is
                                                    // selected.
                                                    if(!Intrinsics.areEqual(tab, activity.getCurrentTab())) {
                                                        tab.tabBar.dismiss();
                                                    } else {
                                                        BrowserTab current = activity.getCurrentTab();
                                                        if(current == null) {
                                                            Intrinsics.throwNpe();
                                                        }

                                                        current.closeTab();
                                                        activity.setCurrentTab((BrowserTab) null);
                                                        MainActivity.selectFirstTab(activity, (Runnable) null, 1, (Object) null);
                                                    }
                                                }
                                            });
                                }
                            };
                            row.setOnSwipe(hideAction);
                            row.setOnTap(new Runnable() {
                                @Override
                                public void run() {
                                    // The overlay closer runs on every tap; for the tab that is
                                    // already current, that is all that happens.
                                    task.run();
                                    if(!Intrinsics.areEqual(tab, activity.getCurrentTab())) {
                                        // A floating tab is opened by clicking its tab bar, which
                                        // skips the remaining steps.
                                        if(tab.floating) {
                                            tab.tabBar.performClick();
                                            return;
                                        }

                                        if(activity.getCurrentTab() != null) {
                                            BrowserTab current = activity.getCurrentTab();
                                            if(current == null) {
                                                Intrinsics.throwNpe();
                                            }

                                            // The tab currently shown is restored before the
                                            // tapped one is brought up.
                                            current.restoreTab();
                                        }

                                        activity.hideHomeLayout();
                                        // The tapped tab is activated through its header view's
                                        // click when it has one; otherwise clearChildren is called
                                        // on it.
                                        if(tab.headerView != null) {
                                            tab.headerView.performClick();
                                        } else {
                                            tab.clearChildren();
                                        }
                                    }

                                }
                            });
                            // Gives the row a click listener that does nothing; taps reach the row
                            // through setOnTap instead.
                            row.setOnClickListener((View.OnClickListener) CloserClickConsumer.INSTANCE);
                            closeButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View it) {
                                    // The close button reuses the swipe's hide animation and close
                                    // logic.
                                    hideAction.run();
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    // Errors inside the inner try are printed and the loop goes on to the next
                    // tab; errors caught by the outer catch are dropped silently.
                    e.printStackTrace();
                }
            } catch (Exception e) {
            }
        }

    }

}
