package br.marcelo.monumentbrowser;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Builds one swipeable row per open tab in the tabs layout. Icons load on the calling thread;
 * views are built on the UI thread.
 */
final class TabIconTask implements Runnable {
    final MainActivity activity;
    final LinearLayout.LayoutParams titleParams;
    final RelativeLayout.LayoutParams tabParams;
    final RelativeLayout.LayoutParams iconParams;
    final RelativeLayout.LayoutParams closeParams;
    final LinearLayout tabsLayout;
    final RefreshViewTask task;

    TabIconTask(MainActivity activity, LinearLayout.LayoutParams titleParams, RelativeLayout.LayoutParams tabParams, RelativeLayout.LayoutParams iconParams, RelativeLayout.LayoutParams closeParams, LinearLayout tabsLayout, RefreshViewTask task) {
        this.activity = activity;
        this.titleParams = titleParams;
        this.tabParams = tabParams;
        this.iconParams = iconParams;
        this.closeParams = closeParams;
        this.tabsLayout = tabsLayout;
        this.task = task;
    }


    @Override
    public void run() {
        int size = BrowserTab.openTabs.size();
        for(int index = 0; index < size; ++index) {

            try {
                final BrowserTab tab = (BrowserTab) BrowserTab.openTabs.get(index);
                // Stops the whole loop if the search panel is gone, because the activity is no
                // longer showing tabs.
                if(this.activity.getSearchPanel() == null) {
                    return;
                }

                try {
                    final File thumbFile = new File(FileUtils.recentTabsDir, tab.folderName);
                    File iconFile = FileUtils.iconFor(tab.webView.currentHost);
                    // A null icon file means the row shows a letter instead of an image.
                    final boolean no_icon = iconFile == null;
                    final Ref.ObjectRef icon = new Ref.ObjectRef();
                    icon.element = null;
                    if(!no_icon) {
                        FileInputStream stream = new FileInputStream(iconFile);
                        icon.element = RoundedBitmapDrawableFactory.create(this.activity.getResources(), stream);
                        stream.close();
                        ((RoundedBitmapDrawable)icon.element).setCornerRadius(((RoundedBitmapDrawable)icon.element).getIntrinsicWidth() * 0.5F);
                    }

                    // Views must be created on the UI thread; the final locals captured here keep
                    // this tab's values for the later run.
                    this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            final SwipeRowLayout newCloser = new SwipeRowLayout(activity, activity.getScreenWidth(), 0.4D);
                            newCloser.setClipChildren(false);
                            newCloser.setGravity(16);
                            int padding = Metrics.mediumSpacing;
                            newCloser.setPadding(padding, padding, padding, padding);
                            Metrics.views.apply((View) newCloser);
                            newCloser.setLayoutParams((ViewGroup.LayoutParams) titleParams);
                            newCloser.setClipChildren(false);
                            StyledTextView settings4 = new StyledTextView(activity, ThemeColors.getAccentColor());
                            LockableToolbar toolbar = tab.tabBar;
                            Intrinsics.checkExpressionValueIsNotNull(toolbar, "tab.titleBar");
                            String title = toolbar.getTitle();
                            try {
                                // The title falls back in turn: toolbar title, then the current
                                // url, then the saved title file; under two characters counts as
                                // missing.
                                if(title == null || title.length() < 2) {
                                    title = tab.getCurrentUrl();
                                }
                            } catch (Exception e) {
                            }

                            try {
                                if(title == null || title.length() < 2) {
                                    title = FileUtils.readText(new File(thumbFile, AppConstants.KEY_TITLE));
                                }
                            } catch (Exception e) {
                            }

                            settings4.setText((CharSequence) title);
                            settings4.setMaxLines(1);
                            settings4.setSingleLine();
                            settings4.setGravity(16);
                            settings4.setEllipsize(TextUtils.TruncateAt.END);
                            settings4.setTypeface(Typeface.create(AppConstants.FONT_FAMILY_LIGHT, 0));
                            settings4.setLayoutParams((ViewGroup.LayoutParams) tabParams);
                            newCloser.addView((View) settings4);
                            if(no_icon) {
                                // Without an icon, show the first letter of the title
                                StyledTextView letterView = new StyledTextView(activity, ThemeColors.getAccentColor());
                                letterView.setTextSize(15.0F);
                                letterView.setGravity(17);
                                // The title may still be null or empty here, and only a non-empty
                                // title gets a letter.
                                if(title != null && title.length() > 0) {
                                    letterView.setText((CharSequence) (title.charAt(0) + ""));
                                }

                                letterView.setLayoutParams((ViewGroup.LayoutParams) iconParams);
                                letterView.setTextAlignment(1);
                                letterView.setTypeface(settings4.getTypeface());
                                letterView.setBackgroundResource(ThemeColors.drawablePalettes[ThemeColors.currentTheme][ThemeColors.borderIndex]);
                                newCloser.addView((View) letterView);
                            } else {
                                try {
                                    ImageView settings2 = new ImageView(activity);
                                    settings2.setLayoutParams((ViewGroup.LayoutParams) iconParams);
                                    settings2.setImageDrawable((Drawable) icon.element);
                                    newCloser.addView((View) settings2);
                                } catch (Exception e) {
                                }
                            }

                            StyledTextView settings3 = new StyledTextView(tab.activity);
                            settings3.setAlpha(0.7F);
                            Metrics.views.setElevation((View) settings3, 15.0F);
                            settings3.setTextSize(20.0F);
                            settings3.setGravity(17);
                            settings3.setText((CharSequence) "\ue14c");
                            settings3.setTypeface(Metrics.iconTypeface);
                            settings3.setLayoutParams((ViewGroup.LayoutParams) closeParams);
                            settings3.setTextAlignment(1);
                            settings3.setBackgroundResource(R.drawable.pressed_effect_round_white);
                            // Hovered or pressed shows red, which -65536 encodes as 0xFFFF0000;
                            // otherwise the accent color is used.
                            int[][] states = new int[][]{{android.R.attr.state_hovered}, {android.R.attr.state_pressed}, {-android.R.attr.state_hovered}};
                            int[] colors = new int[]{-65536, -65536, ThemeColors.getAccentColor()};
                            settings3.setTextColor(new ColorStateList(states, colors));
                            newCloser.addView((View) settings3);
                            // Index 0 puts each new row at the top, so the last tab ends up first.
                            tabsLayout.addView((View) newCloser, 0);
                            final Runnable hideAction = new Runnable() {
                                @Override
                                public void run() {
                                    // Fades the row out and slides it 350 px before removing it.
                                    newCloser.animate().alpha(0.0F).x(newCloser.getTranslationX() + 350.0F)
                                            .withEndAction(new Runnable() {
                                                @Override
                                                public void run() {
                                                    tabsLayout.removeView((View) newCloser);
                                                    // A background tab only has its bar dismissed; the
                                                    // current tab is closed and cleared, then the
                                                    // delete-all flow runs.
                                                    if(!Intrinsics.areEqual(tab, activity.getCurrentTab())) {
                                                        tab.tabBar.dismiss();
                                                    } else {
                                                        BrowserTab tt = activity.getCurrentTab();
                                                        if(tt == null) {
                                                            Intrinsics.throwNpe();
                                                        }

                                                        tt.closeTab();
                                                        activity.setCurrentTab((BrowserTab) null);
                                                        MainActivity.selectFirstTab(activity, (Runnable) null, 1, (Object) null);
                                                    }
                                                }
                                            });
                                }
                            };
                            newCloser.setOnSwipe(hideAction);
                            // Runs the overlay task, then switches only when the tapped tab is not
                            // current; floating tabs switch by clicking their bar.
                            newCloser.setOnTap(new Runnable() {
                                @Override
                                public void run() {
                                    task.run();
                                    if(!Intrinsics.areEqual(tab, activity.getCurrentTab())) {
                                        if(tab.floating) {
                                            tab.tabBar.performClick();
                                            return;
                                        }

                                        if(activity.getCurrentTab() != null) {
                                            BrowserTab tt = activity.getCurrentTab();
                                            if(tt == null) {
                                                Intrinsics.throwNpe();
                                            }

                                            tt.restoreTab();
                                        }

                                        activity.hideCoordinatorLayout();
                                        if(tab.headerView != null) {
                                            tab.headerView.performClick();
                                        } else {
                                            tab.clearChildren();
                                        }
                                    }

                                }
                            });
                            // Consumes plain clicks so taps go only through the swipe layout's
                            // onTap.
                            newCloser.setOnClickListener((View.OnClickListener) CloserClickConsumer.INSTANCE);
                            settings3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View it) {
                                    hideAction.run();
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
            }
        }

    }

}
