package br.marcelo.monumentbrowser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import br.marcelu.monumentbrowser.R;

import com.weldedex.ui.DialogView;
import com.weldedex.ui.Metrics;
import com.weldedex.ui.OptionRow;
import com.weldedex.ui.RunnableHolder;
import com.weldedex.ui.StyledTextView;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

/**
 * The browser's one Activity: it owns the root layout that every panel, dialog and tab is shown in.
 * From bottom to top the root holds the tab host (the cards of the tabs that are not shown), the
 * home screen (search box and speed dial), the tabs bar (tab count and new tab) and the tab that is
 * shown, full screen. Panels and dialogs are added above them.
 */
public final class MainActivity extends Activity {
    private Handler handler;
    private ConstraintLayout rootLayout;

    // The home screen: a collapsing search bar over the speed dial.
    private CoordinatorLayout homeLayout;
    private AppBarLayout homeAppBar;
    private RelativeLayout homeSearchSurface;
    private AutoCompleteTextView urlInput;
    // The tabs bar at the bottom: the tab count (TabsSession) and the new tab button.
    private RelativeLayout mainLayout;
    // Holds the cards of the tabs that are not shown.
    private XCoherentTaber coherentTaber;
    private BrowserTab currentTab;

    // Screen size in pixels.
    private int screenWidth;
    private int screenHeight;
    private boolean initialized;
    private boolean fullscreen;

    // The tab list overlay and its back handler; pageController holds its rows.
    private ViewGroup searchPanel;
    private View pageController;
    private RefreshViewTask tabOverlayTask;

    // The panels' views: each panel sets them while it is open and its cleaner clears them.
    private RelativeLayout panelLayout;
    private ScrollView panelScroll;
    private RecyclerView historyView;
    private OverlayPanel menuButton;
    private ScrollView tabScroll;
    private ScrollView settingsScroll;
    private ViewGroup forwardButton;
    private ViewGroup pageHeader;
    private ScrollView pageScroll;
    private ScrollView historyScroll;
    private ViewGroup historyLayout;
    private ViewGroup overlayLayout;
    private ScrollView bottomScroll;
    private ScrollView topScroll;
    private ViewGroup headerLayout;
    private ViewGroup listSection;
    private ViewGroup downloadLayout;
    private ViewGroup downloadPanel;
    private ViewGroup dialogLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivityHolder.activity = this;
        this.handler = new Handler(Looper.getMainLooper());
        // The app's folders must be known before anything reads or writes them.
        FileUtils.init(this);
        BrowserTab.initTabList();
        // Reads the "private" extra and picks the folders of the session.
        HostActions.initBrowserState(this);
        ThemeColors.defaultMode = HostActions.getTheme();
        ThemeColors.currentTheme = ThemeColors.defaultMode;
        // The keyboard does not resize the window: KeyboardPaddingListener pads the root instead.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;

        this.rootLayout = new ConstraintLayout(this);
        this.rootLayout.setBackgroundColor(ThemeColors.getBackgroundColor());
        setContentView(this.rootLayout);
        this.coherentTaber = new XCoherentTaber(this);
        this.rootLayout.addView(this.coherentTaber, new ConstraintLayout.LayoutParams(-1, -1));
        TextView[] searchButtons = buildHomeScreen();
        buildTabsBar();
        // Fullscreen, when chosen before, is kept across starts.
        this.fullscreen = new File(FileUtils.appDir, "fullscreen").exists();
        if (this.fullscreen) {
            applySystemUiFlags();
        }

        // Start-up work: the consent flow on a first run, preferences, downloads and the rules,
        // then the settings and the tabs.
        HostActions.startBackgroundInit(this);
        HostActions.startBackgroundTasks(this);
        Ref.IntRef theme = new Ref.IntRef();
        theme.element = HostActions.getTheme();
        new Thread(new StartupSequence(this, theme, searchButtons[0], searchButtons[1], searchButtons[2])).start();
        this.rootLayout.post(new ActivityStartupTask(this));
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The tabs read the settings, so they are built once the settings are loaded.
                new ActivityInitTask(MainActivity.this).run();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        openStartTabs();
                    }
                });
            }
        }).start();
    }

    /**
     * Builds the home screen and returns the three buttons around the search box (search,
     * settings, exit), which the start-up sequence colours and wires.
     */
    private TextView[] buildHomeScreen() {
        this.homeLayout = new CoordinatorLayout(this);
        this.homeLayout.setBackgroundColor(ThemeColors.getBackgroundColor());
        // Touches on the home screen do not reach the cards under it.
        this.homeLayout.setClickable(true);
        this.rootLayout.addView(this.homeLayout, new ConstraintLayout.LayoutParams(-1, -1));

        this.homeAppBar = new AppBarLayout(this);
        this.homeAppBar.setBackgroundColor(0);
        if (Build.VERSION.SDK_INT >= 21) {
            // No shadow under the search bar.
            this.homeAppBar.setOutlineProvider(null);
        }
        this.homeLayout.addView(this.homeAppBar, new CoordinatorLayout.LayoutParams(-1, -2));

        this.homeSearchSurface = new RelativeLayout(this);
        this.homeSearchSurface.setGravity(Gravity.CENTER_VERTICAL);
        this.homeSearchSurface.setPadding(0, Metrics.spacing, 0, Metrics.spacing);
        AppBarLayout.LayoutParams surfaceParams = new AppBarLayout.LayoutParams(-1, -2);
        // 5 is SCROLL | ENTER_ALWAYS: the bar leaves with the grid and comes back on scrolling up.
        surfaceParams.setScrollFlags(5);
        this.homeAppBar.addView(this.homeSearchSurface, surfaceParams);

        TextView searchButton = createIconButton("\ue8b6");
        ((RelativeLayout.LayoutParams) searchButton.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        ((RelativeLayout.LayoutParams) searchButton.getLayoutParams()).leftMargin = Metrics.dp(10);
        this.homeSearchSurface.addView(searchButton);

        AutoCompleteTextView searchBox = new AutoCompleteTextView(this);
        searchBox.setId(R.id.HOME_SEARCH_BOX);
        searchBox.setSingleLine();
        searchBox.setTextSize(15.0F);
        searchBox.setHint(getString(R.string.addressbar_placeholder));
        searchBox.setImeOptions(EditorInfo.IME_ACTION_GO);
        searchBox.setInputType(searchBox.getInputType() | EditorInfo.TYPE_TEXT_VARIATION_URI);
        searchBox.setSelectAllOnFocus(true);
        searchBox.setGravity(Gravity.CENTER_VERTICAL);
        searchBox.setPadding(Metrics.spacingLarge, 0, Metrics.spacingLarge, 0);
        searchBox.setBackgroundResource(ThemeColors.getDrawableRes());
        RelativeLayout.LayoutParams boxParams = new RelativeLayout.LayoutParams(-1, Metrics.dp(46));
        // Leaves room for the search button on the left and the two buttons on the right.
        boxParams.setMargins(Metrics.dp(60), 0, Metrics.dp(108), 0);
        boxParams.addRule(RelativeLayout.CENTER_VERTICAL);
        this.homeSearchSurface.addView(searchBox, boxParams);

        TextView settingsButton = createIconButton("\ue8b8");
        ((RelativeLayout.LayoutParams) settingsButton.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ((RelativeLayout.LayoutParams) settingsButton.getLayoutParams()).rightMargin = Metrics.dp(55);
        this.homeSearchSurface.addView(settingsButton);

        TextView exitButton = createIconButton("\ue879");
        ((RelativeLayout.LayoutParams) exitButton.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ((RelativeLayout.LayoutParams) exitButton.getLayoutParams()).rightMargin = Metrics.dp(10);
        this.homeSearchSurface.addView(exitButton);

        // The panel buttons stay under the search bar while the grid scrolls.
        LinearLayout panelButtons = new LinearLayout(this);
        panelButtons.setOrientation(LinearLayout.HORIZONTAL);
        panelButtons.setGravity(Gravity.CENTER);
        this.homeAppBar.addView(panelButtons, new AppBarLayout.LayoutParams(-1, -2));
        TextView bookmarksButton = addPanelButton(panelButtons, "\ue866", getString(R.string.bookmarks));
        bookmarksButton.setOnClickListener(new ActionClickListener(this));
        TextView historyButton = addPanelButton(panelButtons, "\ue889", getString(R.string.history));
        historyButton.setOnClickListener(new ActionClickListener2(this));
        TextView savedButton = addPanelButton(panelButtons, "\ue2c4", getString(R.string.saved_pages));
        savedButton.setOnClickListener(new ActivityClickListener(this));
        TextView mediaButton = addPanelButton(panelButtons, "\ue04a", getString(R.string.media_download));
        mediaButton.setOnClickListener(new RefreshClickListener2(this));
        TextView menuButtonView = addPanelButton(panelButtons, "\ue5d4", null);
        menuButtonView.setOnClickListener(new ShowMenuClickListener(this));
        menuButtonView.setOnLongClickListener(new LongClickRefreshListener(this));

        // The speed dial, which sizes its columns and loads its tiles itself.
        XGridLayout speedDial = createFavoriteLinks();
        speedDial.setNestedScrollingEnabled(true);
        speedDial.setClipToPadding(false);
        speedDial.setPadding(Metrics.margin / 2, Metrics.margin, Metrics.margin / 2, Metrics.dp(70));
        CoordinatorLayout.LayoutParams gridParams = new CoordinatorLayout.LayoutParams(-1, -1);
        gridParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        this.homeLayout.addView(speedDial, gridParams);
        return new TextView[]{searchButton, settingsButton, exitButton};
    }

    private TextView createIconButton(String icon) {
        TextView button = new TextView(this);
        button.setText(icon);
        button.setTypeface(Metrics.iconTypeface);
        button.setTextSize(23.0F);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(ThemeColors.getTextColor());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Metrics.dp(43), Metrics.dp(43));
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        button.setLayoutParams(params);
        return button;
    }

    /**
     * One of the buttons under the home search bar: an icon over its label, sharing the width.
     */
    private TextView addPanelButton(LinearLayout row, String icon, String label) {
        StyledTextView button = new StyledTextView(this, ThemeColors.getTextColor());
        button.setGravity(Gravity.CENTER);
        button.setTextSize(12.0F);
        button.setMaxLines(2);
        button.setPadding(Metrics.smallSpacing, Metrics.spacing, Metrics.smallSpacing, Metrics.spacing);
        button.setBackgroundResource(R.drawable.pressed_effect_round);
        button.setText(label == null ? icon : icon + "\n" + label);
        row.addView(button, new LinearLayout.LayoutParams(0, -2, 1.0F));
        return button;
    }

    /**
     * The tabs bar at the bottom of the root: the tab count, which shows the cards, and the new tab
     * button. It stays hidden until the start-up sequence reveals it.
     */
    private void buildTabsBar() {
        this.mainLayout = new RelativeLayout(this);
        this.mainLayout.setVisibility(View.INVISIBLE);
        this.mainLayout.setBackgroundColor(ThemeColors.colorPalette[ThemeColors.currentTheme][ThemeColors.menuIndex]);
        ConstraintLayout.LayoutParams barParams = new ConstraintLayout.LayoutParams(-1, Metrics.dp(56));
        barParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        this.rootLayout.addView(this.mainLayout, barParams);

        TextView tabs = new TextView(this);
        tabs.setId(R.id.TabsSession);
        tabs.setTextSize(17.0F);
        tabs.setGravity(Gravity.CENTER);
        tabs.setMinWidth(Metrics.dp(56));
        tabs.setBackgroundResource(R.drawable.pressed_effect_round);
        RelativeLayout.LayoutParams tabsParams = new RelativeLayout.LayoutParams(-2, -1);
        tabsParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tabsParams.leftMargin = Metrics.spacingLarge;
        this.mainLayout.addView(tabs, tabsParams);
        tabs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches between the home screen and the cards.
                if (homeLayout.getVisibility() == View.VISIBLE) {
                    refreshContent(view);
                } else {
                    animateRootIn(null);
                }
            }
        });
        tabs.setOnLongClickListener(new LongClickRefreshListener(this));

        TextView newTab = new TextView(this);
        newTab.setId(R.id.NewTabButton);
        newTab.setText("+");
        newTab.setTextSize(27.0F);
        newTab.setGravity(Gravity.CENTER);
        newTab.setMinWidth(Metrics.dp(56));
        newTab.setBackgroundResource(R.drawable.pressed_effect_round);
        RelativeLayout.LayoutParams newTabParams = new RelativeLayout.LayoutParams(-2, -1);
        newTabParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        newTabParams.rightMargin = Metrics.spacingLarge;
        this.mainLayout.addView(newTab, newTabParams);
        newTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                runPendingAction(view);
            }
        });
        updateTabCount();
    }

    private void updateTabCount() {
        TextView tabs = (TextView) this.mainLayout.findViewById(R.id.TabsSession);
        tabs.setText("" + BrowserTab.openTabs.size());
    }

    /**
     * Runs once the settings are loaded: a VIEW intent's URL opens in a tab; otherwise the tab that
     * was shown when the app last closed is shown again, or the custom home screen's URL (the hmx
     * file of the settings) when one is set. The other saved tabs come back as cards.
     */
    private void openStartTabs() {
        String shown = null;
        String viewUrl = getViewUrl(getIntent());
        if (viewUrl != null) {
            loadUrl(viewUrl);
        } else if (HostActions.tabsRestore && getEffFile().exists()) {
            try {
                String last = FileUtils.readText(getEffFile());
                File urlFile = new File(new File(FileUtils.recentTabsDir, last), AppConstants.KEY_URL);
                if (urlFile.exists()) {
                    BrowserTab tab = new BrowserTab(this, last);
                    tab.setHost(this.coherentTaber, this.rootLayout);
                    hideCoordinatorLayout();
                    tab.showTab().navigate(FileUtils.readText(urlFile));
                    shown = last;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getHmxFile().exists()) {
            loadUrl(FileUtils.readText(getHmxFile()));
        }
        if (HostActions.tabsRestore) {
            new Thread(new SavedTabsLoader(this, shown)).start();
        } else {
            this.coherentTaber.setLoaded(true);
        }
    }

    /**
     * The http(s) URL a VIEW intent carries, or null for any other intent.
     */
    private static String getViewUrl(Intent intent) {
        if (intent == null || !Intent.ACTION_VIEW.equals(intent.getAction()) || intent.getData() == null) {
            return null;
        }
        return intent.getData().toString();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String url = getViewUrl(intent);
        if (url != null) {
            loadUrl(url);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        this.screenWidth = (int) (newConfig.screenWidthDp * metrics.density);
        this.screenHeight = (int) (newConfig.screenHeightDp * metrics.density);
        new Thread(new GridSizeRunnable(this)).start();
    }

    /**
     * Back closes the topmost dialog or panel first, then leaves a full-screen video, then goes back
     * in the tab; a tab with nowhere to go back leaves for the cards or the home screen, and the
     * cards leave for the home screen.
     */
    @Override
    public void onBackPressed() {
        for (int i = this.rootLayout.getChildCount() - 1; i >= 0; --i) {
            View child = this.rootLayout.getChildAt(i);
            if (child instanceof DialogView) {
                ((DialogView) child).dismiss();
                return;
            }
        }
        if (!Metrics.backHandlers.isEmpty()) {
            Runnable dismisser = (Runnable) Metrics.backHandlers.get(Metrics.backHandlers.size() - 1);
            // Each dismisser removes itself; removing it here too keeps back from looping on one
            // that does not.
            Metrics.backHandlers.remove(dismisser);
            dismisser.run();
            return;
        }
        BrowserTab tab = this.currentTab;
        if (tab != null && tab.webView != null) {
            if (tab.webView.webChromeClient.customView != null) {
                tab.webView.webChromeClient.onHideCustomView();
                return;
            }
            if (tab.tabController.goBack()) {
                return;
            }
            if (HostActions.tabsRestore) {
                tab.minimizeTab();
            } else {
                open$activityMain();
            }
            return;
        }
        if (this.homeLayout.getVisibility() != View.VISIBLE) {
            animateRootIn(null);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Request 100 is the page's file chooser: the chosen file, or null when cancelled, goes to the
     * callback the WebView is waiting on. Request 0 is the overlay permission that floating tabs
     * need: without it they stay in the app.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            Uri uri = resultCode == RESULT_OK && data != null ? data.getData() : null;
            if (BrowserWebView.filePathCallback != null) {
                BrowserWebView.filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
                BrowserWebView.filePathCallback = null;
            }
            if (BrowserWebView.uploadMessage != null) {
                BrowserWebView.uploadMessage.onReceiveValue(uri);
                BrowserWebView.uploadMessage = null;
            }
        } else if (requestCode == 0) {
            if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
                HostActions.setPopoutEnabled(false);
            }
        }
    }

    /**
     * Request 1 asks for storage or for location. Granted storage restarts the downloads that were
     * waiting for it; a refused location turns the location dialog off, since it could not work.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 1) {
            return;
        }
        for (int i = 0; i < permissions.length && i < grantResults.length; ++i) {
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if ("android.permission.ACCESS_FINE_LOCATION".equals(permissions[i])) {
                if (!granted) {
                    HostActions.setAllowLocationDialog(false);
                }
            } else if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permissions[i])) {
                if (granted) {
                    new Thread(new ActivitySetupTask(this)).start();
                }
            }
        }
    }

    public final ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    public final CoordinatorLayout getHomeLayout() {
        return this.homeLayout;
    }

    public final AppBarLayout getHomeAppBar() {
        return this.homeAppBar;
    }

    public final RelativeLayout getHomeSearchSurface() {
        return this.homeSearchSurface;
    }

    public final AutoCompleteTextView getUrlInput() {
        return this.urlInput;
    }

    public final void setAddressBar(AutoCompleteTextView input) {
        this.urlInput = input;
    }

    public final RelativeLayout getMainLayout() {
        return this.mainLayout;
    }

    public final XCoherentTaber getCoherentTaber() {
        return this.coherentTaber;
    }

    /**
     * The screen's width in pixels: cards, the speed dial and the menus size themselves from it.
     */
    public final int getThumbnailSize() {
        return this.screenWidth;
    }

    public final int getScreenWidth() {
        return this.screenWidth;
    }

    /**
     * The screen's height in pixels: panels slide in from it and swipes are measured against it.
     */
    public final int getTabCount() {
        return this.screenHeight;
    }

    public final int getScreenHeight() {
        return this.screenHeight;
    }

    /**
     * Takes the root's measured size as the screen size, pads the speed dial above the tabs bar and
     * sizes its columns.
     */
    public final void applyLayoutParams() {
        if (this.rootLayout.getWidth() > 0 && this.rootLayout.getHeight() > 0) {
            this.screenWidth = this.rootLayout.getWidth();
            this.screenHeight = this.rootLayout.getHeight();
        }
        getFavoriteLinks().setPadding(Metrics.margin / 2, Metrics.margin, Metrics.margin / 2, this.mainLayout.getLayoutParams().height + Metrics.margin);
        new Thread(new GridSizeRunnable(this)).start();
    }

    /**
     * The root is padded by the keyboard's height while it shows, since the window is not resized;
     * start-up is done once this is set up.
     */
    public final void setupKeyboardListener() {
        this.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(KeyboardHelper.createKeyboardListener(this, this.rootLayout));
        KeyboardHelper.addShowListener(new KeyboardPaddingListener(this));
        KeyboardHelper.addHideListener(new ResetPaddingListener(this));
        this.initialized = true;
    }

    public final boolean isInitialized() {
        return this.initialized;
    }

    public final void post(Runnable action) {
        this.handler.post(action);
    }

    /**
     * Runs the action on the UI thread: at once when called there.
     */
    public final void postAction(Runnable action) {
        runOnUiThread(action);
    }

    public final void postDelayed(Runnable action, long delayMillis) {
        this.handler.postDelayed(action, delayMillis);
    }

    public final void postDelayedAction(Runnable action, long delayMillis) {
        this.handler.postDelayed(action, delayMillis);
    }

    /**
     * Hands the action from a worker thread to the UI thread.
     */
    public final void runDelayed(Runnable action) {
        this.handler.post(action);
    }

    public final void runDelayed(Runnable action, long delayMillis) {
        this.handler.postDelayed(action, delayMillis);
    }

    /**
     * Runs the action on its own worker thread, for work that waits between steps.
     */
    public final void runWhenReady(Runnable action) {
        new Thread(action).start();
    }

    // ---- Tabs ----

    /**
     * A new tab whose host is the card holder and whose parent is the root; it is not shown yet.
     */
    public final BrowserTab NewTab() {
        BrowserTab tab = new BrowserTab(this);
        tab.setHost(this.coherentTaber, this.rootLayout);
        return tab;
    }

    /**
     * A new tab laid over the root without becoming the current tab, for a tab that floats or plays
     * on its own.
     */
    public final BrowserTab createNewTab() {
        BrowserTab tab = NewTab();
        this.rootLayout.addView(tab);
        return tab;
    }

    /**
     * Shows a new tab in front, the current one becoming a card; with desktop set it asks for
     * desktop pages, and a non-empty URL is loaded.
     */
    public final BrowserTab newBrowserTab(boolean desktop, String url) {
        if (this.currentTab != null) {
            this.currentTab.restoreTab();
        }
        BrowserTab tab = NewTab().showTab();
        if (desktop) {
            tab.webView.getSettings().setUserAgentString(UserAgents.desktop);
        }
        if (url != null && url.length() > 0) {
            tab.navigate(url);
        }
        return tab;
    }

    public final BrowserTab getCurrentTab() {
        return this.currentTab;
    }

    public final BrowserTab getCurrentWebView() {
        return this.currentTab;
    }

    public final BrowserTab getSelectedTab() {
        return this.currentTab;
    }

    public final void setCurrentTab(BrowserTab tab) {
        this.currentTab = tab;
    }

    /**
     * After the current tab became a card: the cards show, with the tabs bar.
     */
    public final void clearCurrentTab() {
        this.currentTab = null;
        hideCoordinatorLayout();
        showTabBar();
    }

    /**
     * After the current tab closed: the first card is shown in its place, or the home screen when
     * no card is left; the action runs after.
     */
    public final void selectFirstTab(Runnable after) {
        View first = this.coherentTaber.getChildCount() > 0 ? this.coherentTaber.getChildAt(0) : null;
        if (first instanceof BrowserTab) {
            BrowserTab tab = (BrowserTab) first;
            hideCoordinatorLayout();
            if (tab.headerView != null) {
                tab.headerView.performClick();
            } else {
                tab.clearChildren();
            }
            if (after != null) {
                after.run();
            }
        } else {
            animateRootIn(after);
        }
    }

    // Kotlin's default-argument form of selectFirstTab: bit 1 of the mask drops the action.
    static void confirmDeleteAll(MainActivity activity, Runnable after, int mask, Object unused) {
        if ((mask & 1) != 0) {
            after = null;
        }
        activity.selectFirstTab(after);
    }

    /**
     * The tabs bar shows over the cards and the home screen, with the tab count.
     */
    public final void showTabBar() {
        updateTabCount();
        this.mainLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A tab is going full screen: the tabs bar goes away.
     */
    public final void hideTabBar() {
        new LayoutHider(this).run();
    }

    /**
     * Opens the URL, or the home page when it is null, in a new tab in front; a "tab:" home page
     * means the home screen.
     */
    public final void loadUrl(Object target) {
        String url = target != null ? target.toString() : HostActions.homePage;
        if (url.startsWith(AppConstants.SCHEME_TAB)) {
            goHome();
            return;
        }
        if (this.currentTab != null) {
            this.currentTab.restoreTab();
        }
        hideCoordinatorLayout();
        NewTab().showTab().navigate(url);
    }

    /**
     * The new tab button: the home page in a new tab.
     */
    public final void runPendingAction(View view) {
        loadUrl(null);
    }

    /**
     * Closes every tab on a worker thread, then shows the home screen.
     */
    public final void startBackgroundTask(View view) {
        new Thread(new ClearStateThenPostTask(this)).start();
    }

    /**
     * After all tabs closed: a tab still shown is closed too, and the home screen comes in.
     */
    public final void clearMainView(View view, Runnable after) {
        if (this.currentTab != null) {
            this.currentTab.closeTab();
            this.currentTab = null;
        }
        this.coherentTaber.reset();
        animateRootIn(after);
    }

    // Kotlin's default-argument form of clearMainView: bit 2 of the mask drops the action.
    static void clearMainView(MainActivity activity, View view, Runnable after, int mask, Object unused) {
        if ((mask & 2) != 0) {
            after = null;
        }
        activity.clearMainView(view, after);
    }

    /**
     * The current tab becomes a card and the home screen comes in.
     */
    public final void goHome() {
        if (this.currentTab != null) {
            this.currentTab.restoreTab();
        }
        animateRootIn(null);
    }

    /**
     * Leaves the tab for the main view (the home screen); used when tabs are not kept as cards.
     */
    public final void open$activityMain() {
        goHome();
    }

    /**
     * Brings the home screen in, zooming from twice its size, over the cards; the action runs once
     * it is in.
     */
    public final void animateRootIn(Runnable after) {
        this.homeLayout.animate().cancel();
        this.homeLayout.setAlpha(0.0F);
        getFavoriteLinks().setAlpha(0.0F);
        this.homeLayout.setVisibility(View.VISIBLE);
        showTabBar();
        post(new RevealCoordinatorTask(this, getFavoriteLinks()));
        post(new ResetSearchTask(this, getFavoriteLinks()));
        postDelayedAction(new ResetLayoutTask(this, after), BrowserTab.animDuration);
    }

    public final void hideCoordinatorLayout() {
        this.homeLayout.setVisibility(View.GONE);
    }

    /**
     * Takes the home screen away, fading out, to show what is under it. From the tab count button
     * this only happens when there are cards to show.
     */
    public final void refreshContent(View view) {
        if (view != null && this.coherentTaber.getChildCount() == 0) {
            return;
        }
        this.homeLayout.animate().alpha(0.0F).scaleX(0.9F).scaleY(0.9F).setDuration(BrowserTab.animDuration).withEndAction(new SaveStateTask(this)).start();
    }

    /**
     * Brings the home screen up to date: the tab count and the speed dial.
     */
    public final void refreshHomePage() {
        updateTabCount();
        startSyncThread();
    }

    /**
     * Reloads the speed dial from its folder on a worker thread; the default shortcuts are copied
     * again first when their marker is gone (deleted by "Refresh speed dial").
     */
    public final void startSyncThread() {
        new Thread(new GridLoader(this)).start();
    }

    /**
     * Re-reads the theme and recolours the home screen, the bars and, when asked, the open tabs.
     */
    public final void refreshViews(boolean restyleTabs) {
        ThemeColors.defaultMode = HostActions.getTheme();
        ThemeColors.currentTheme = this.currentTab != null ? this.currentTab.theme : ThemeColors.defaultMode;
        if (ThemeColors.defaultMode == 0) {
            ThemeColors.applyStatusBarTheme(this);
        } else {
            ThemeColors.setSystemBarsStyle(this, ThemeColors.defaultMode);
        }
        int background = ThemeColors.colorPalette[ThemeColors.defaultMode][ThemeColors.tabIndex];
        int text = ThemeColors.colorPalette[ThemeColors.defaultMode][ThemeColors.textIndex];
        this.rootLayout.setBackgroundColor(background);
        this.homeLayout.setBackgroundColor(background);
        this.mainLayout.setBackgroundColor(ThemeColors.colorPalette[ThemeColors.defaultMode][ThemeColors.menuIndex]);
        for (int i = 0; i < this.homeSearchSurface.getChildCount(); ++i) {
            ((TextView) this.homeSearchSurface.getChildAt(i)).setTextColor(text);
        }
        if (this.urlInput != null) {
            this.urlInput.setBackgroundResource(ThemeColors.drawablePalettes[ThemeColors.defaultMode][ThemeColors.addressBarIndex]);
            this.urlInput.setHintTextColor(ThemeColors.colorPalette[ThemeColors.defaultMode][ThemeColors.accentIndex]);
        }
        ViewGroup panelButtons = (ViewGroup) this.homeAppBar.getChildAt(1);
        for (int i = 0; i < panelButtons.getChildCount(); ++i) {
            ((TextView) panelButtons.getChildAt(i)).setTextColor(text);
        }
        for (int i = 0; i < this.mainLayout.getChildCount(); ++i) {
            ((TextView) this.mainLayout.getChildAt(i)).setTextColor(text);
        }
        if (restyleTabs) {
            for (int i = 0; i < BrowserTab.openTabs.size(); ++i) {
                BrowserTab tab = (BrowserTab) BrowserTab.openTabs.get(i);
                tab.theme = ThemeColors.defaultMode;
                tab.refreshTheme();
            }
            if (this.currentTab != null) {
                ThemeColors.currentTheme = this.currentTab.theme;
            }
        }
    }

    // Kotlin's default-argument form of refreshViews: bit 1 of the mask restyles the tabs too.
    static void refreshViews(MainActivity activity, boolean restyleTabs, int mask, Object unused) {
        if ((mask & 1) != 0) {
            restyleTabs = true;
        }
        activity.refreshViews(restyleTabs);
    }

    /**
     * After a theme change, from any thread.
     */
    public final void refreshOnUiThread() {
        runOnUiThread(new RefreshTask(this));
    }

    /**
     * Focuses the home search box, with the text when one is given, and shows the keyboard.
     */
    public final void openSearch(String text) {
        if (this.homeLayout.getVisibility() != View.VISIBLE) {
            goHome();
        }
        this.homeAppBar.setExpanded(true);
        AutoCompleteTextView input = this.urlInput != null ? this.urlInput : (AutoCompleteTextView) this.homeSearchSurface.findViewById(R.id.HOME_SEARCH_BOX);
        input.setText(text == null ? "" : text);
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input, 0);
    }

    // Kotlin's default-argument form of openSearch: bit 1 of the mask drops the text.
    static void openSearch(MainActivity activity, String text, int mask, Object unused) {
        if ((mask & 1) != 0) {
            text = null;
        }
        activity.openSearch(text);
    }

    /**
     * The home screen's menu; a title, when given, heads it.
     */
    public final void setupApp(String title) {
        DialogView menu = new DialogView(this, ThemeColors.currentTheme);
        if (title != null) {
            OptionRow header = new OptionRow(title, this);
            header.makeTitleBold();
            menu.addOption(header);
        }
        OptionRow newTab = new OptionRow(57669, getString(R.string.new_tab), this);
        newTab.clickAction = new RunnableHolder(new ShowCardTask(this, menu, newTab));
        menu.addOption(newTab);
        OptionRow search = new OptionRow(59574, getString(R.string.search), this);
        search.clickAction = new OpenSettingsTask(this, menu, search, search);
        menu.addOption(search);
        OptionRow bookmarks = new OptionRow(59495, getString(R.string.bookmarks), this);
        bookmarks.clickAction = new ClearHistoryTask2(this, menu, bookmarks, bookmarks);
        menu.addOption(bookmarks);
        OptionRow history = new OptionRow(59573, getString(R.string.history), this);
        history.clickAction = new ReloadTask(this, menu, history, history);
        menu.addOption(history);
        OptionRow saved = new OptionRow(57704, getString(R.string.saved_pages), this);
        saved.clickAction = new ResumeTask(this, menu, saved, saved);
        menu.addOption(saved);
        OptionRow closeAll = new OptionRow(57676, getString(R.string.close_all_tabs), this);
        closeAll.clickAction = new ShowViewTask(this, menu, closeAll, closeAll);
        menu.addOption(closeAll);
        OptionRow extras = new OptionRow(58409, getString(R.string.extras), this);
        extras.clickAction = new OpenTaskAction(this, menu, extras, extras);
        menu.addOption(extras);
        OptionRow settings = new OptionRow(59576, getString(R.string.settings), this);
        settings.clickAction = new ExitTask(this, menu, settings, settings);
        menu.addOption(settings);
        OptionRow exit = new OptionRow(59564, getString(R.string.exit), this);
        exit.clickAction = new ShareSessionTask(this, menu, exit, exit);
        menu.addOption(exit);
        menu.setSize(Metrics.dp(270), ViewGroup.LayoutParams.WRAP_CONTENT);
        menu.anchorBottom(false);
        menu.show(this.rootLayout);
    }

    // Kotlin's default-argument form of setupApp: bit 1 of the mask drops the title.
    static void setupApp$default(MainActivity activity, String title, int mask, Object unused) {
        if ((mask & 1) != 0) {
            title = null;
        }
        activity.setupApp(title);
    }

    /**
     * The tab list: one row per open tab (tap shows it, swipe or X closes it), then Home and Close
     * all tabs. A second call, a tap outside the card or back closes it.
     */
    public final void toggleTabOverlay() {
        if (this.searchPanel != null) {
            Metrics.backHandlers.remove(this.tabOverlayTask);
            this.searchPanel.animate().alpha(0.0F).setDuration(BrowserTab.animDuration).withEndAction(new DismissOverlayTask(this)).start();
            return;
        }
        final RefreshViewTask closeTask = new RefreshViewTask(this);
        this.tabOverlayTask = closeTask;
        OverlayPanel panel = new OverlayPanel(this, 0.4F, 15.0F, 0);
        LinearLayout card = panel.getCard();
        card.setOnClickListener(NoOpClickListener.instance);
        panel.getWrapper().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeTask.run();
            }
        });
        LinearLayout tabsLayout = new LinearLayout(this);
        tabsLayout.setOrientation(LinearLayout.VERTICAL);
        tabsLayout.setClipChildren(false);
        card.addView(tabsLayout, new LinearLayout.LayoutParams(-1, -2));
        OptionRow home = new OptionRow(59530, getString(R.string.home), this);
        home.clickAction = new TabCloseView(this, closeTask, home, home);
        card.addView(home);
        OptionRow closeAll = new OptionRow(57676, getString(R.string.close_all_tabs), this);
        closeAll.clickAction = new TabOpenView(this, closeAll, closeTask, closeAll);
        card.addView(closeAll);

        this.searchPanel = panel;
        this.pageController = tabsLayout;
        panel.setAlpha(0.0F);
        this.rootLayout.addView(panel);
        panel.animate().alpha(1.0F).setDuration(BrowserTab.animDuration).start();
        Metrics.backHandlers.add(closeTask);

        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, Metrics.dp(56));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-1, -1);
        titleParams.setMargins(Metrics.dp(46), 0, Metrics.dp(46), 0);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(Metrics.dp(30), Metrics.dp(30));
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(Metrics.dp(40), Metrics.dp(40));
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The rows' icons are read on the worker thread; the rows are built on the UI thread.
        new Thread(new TabIconTask(this, rowParams, titleParams, iconParams, closeParams, tabsLayout, closeTask)).start();
    }

    public final ViewGroup getSearchPanel() {
        return this.searchPanel;
    }

    public final void clearOverlayPanel(ViewGroup panel) {
        this.searchPanel = panel;
    }

    /**
     * Closes the tab list at once, without fading, when it is open.
     */
    public final void clearOverlayPanel() {
        if (this.searchPanel != null) {
            Metrics.backHandlers.remove(this.tabOverlayTask);
            new DismissOverlayTask(this).run();
        }
    }

    public final void clearPageController(View view) {
        this.pageController = view;
    }

    /**
     * Runs every open panel's and menu's dismisser, e.g. before the tab closes or floats.
     */
    public final void closeOverlays() {
        ArrayList dismissers = new ArrayList(Metrics.backHandlers);
        for (int i = dismissers.size() - 1; i >= 0; --i) {
            Metrics.backHandlers.remove(dismissers.get(i));
            ((Runnable) dismissers.get(i)).run();
        }
    }

    /**
     * Whether a panel or menu is open over the page.
     */
    public final boolean isMenuOpen() {
        return !Metrics.backHandlers.isEmpty();
    }

    // ---- Fullscreen ----

    public final boolean isFullscreen() {
        return this.fullscreen;
    }

    /**
     * Hides the status and navigation bars; kept across starts.
     */
    public final void enableFullscreen() {
        this.fullscreen = true;
        try {
            new File(FileUtils.appDir, "fullscreen").createNewFile();
        } catch (Exception e) {
        }
        applySystemUiFlags();
    }

    public final void disableFullscreen() {
        this.fullscreen = false;
        new File(FileUtils.appDir, "fullscreen").delete();
        applySystemUiFlags();
    }

    /**
     * Sets the window's bars for the fullscreen choice, e.g. after a full-screen video changed them.
     */
    public final void applySystemUiFlags() {
        View decorView = getWindow().getDecorView();
        // 1024 is FLAG_FULLSCREEN and 512 LAYOUT_NO_LIMITS, which the video sets too.
        getWindow().clearFlags(512);
        // 0x800 | 4 | 2 | 0x100: IMMERSIVE, FULLSCREEN, HIDE_NAVIGATION and LAYOUT_STABLE.
        int flags = decorView.getSystemUiVisibility() & ~(0x800 | 4 | 2 | 0x100);
        if (this.fullscreen) {
            getWindow().setFlags(1024, 1024);
            // 0x1000 is IMMERSIVE_STICKY: swiping shows the bars for a moment only.
            flags |= 0x1000 | 4 | 2 | 0x100;
        } else {
            getWindow().clearFlags(1024);
            flags &= ~0x1000;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * The window manager that floating tabs are added to; it outlives the activity's window.
     */
    public final WindowManager requireWindowManager() {
        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            throw new IllegalStateException("No window manager");
        }
        return windowManager;
    }

    /**
     * Explains why storage is needed, then asks for it (request 1).
     */
    public final void requestStoragePermission() {
        ConsentDialogs.showPermissionPolicy(this);
    }

    // ---- Files ----

    /**
     * Names the tab that was shown last, so that the next start shows it again; it is removed when
     * the home screen comes in.
     */
    public final File getEffFile() {
        return new File(FileUtils.recentTabsDir, ".eff");
    }

    // ---- Panels ----


    public final RelativeLayout getPanelLayout() {
        return this.panelLayout;
    }

    public final void setMenuOverlay(RelativeLayout layout) {
        this.panelLayout = layout;
    }

    public final ScrollView getPanelScroll() {
        return this.panelScroll;
    }

    public final void setMenuScroll(ScrollView scroll) {
        this.panelScroll = scroll;
    }

    public final RecyclerView getHistoryView() {
        return this.historyView;
    }

    public final void clearToolbarView(RecyclerView view) {
        this.historyView = view;
    }

    public final OverlayPanel getMenuButton() {
        return this.menuButton;
    }

    public final void clearMenuPanel(OverlayPanel panel) {
        this.menuButton = panel;
    }

    public final ScrollView getTabScroll() {
        return this.tabScroll;
    }

    public final void clearScrollView(ScrollView scroll) {
        this.tabScroll = scroll;
    }

    public final ScrollView getSettingsScroll() {
        return this.settingsScroll;
    }

    public final ViewGroup getForwardButton() {
        return this.forwardButton;
    }

    public final void setForwardButton(ViewGroup panel) {
        this.forwardButton = panel;
    }

    public final ViewGroup getPageHeader() {
        return this.pageHeader;
    }

    public final void setPageHeader(ViewGroup header) {
        this.pageHeader = header;
    }

    public final ScrollView getPageScroll() {
        return this.pageScroll;
    }

    public final void setPageScroll(ScrollView scroll) {
        this.pageScroll = scroll;
    }

    // Sets the history panel's scroll view; its cleaner clears it with null.
    public final void setTabIndicator(View scroll) {
        this.historyScroll = (ScrollView) scroll;
    }

    public final ScrollView getHistoryScroll() {
        return this.historyScroll;
    }

    public final ViewGroup getHistoryLayout() {
        return this.historyLayout;
    }

    public final ViewGroup getOverlayLayout() {
        return this.overlayLayout;
    }

    public final void setOverlayLayout(ViewGroup layout) {
        this.overlayLayout = layout;
    }

    public final ScrollView getBottomScroll() {
        return this.bottomScroll;
    }

    public final ScrollView getTopScroll() {
        return this.topScroll;
    }

    public final void setTopScroll(ScrollView scroll) {
        this.topScroll = scroll;
    }

    public final ViewGroup getHeaderLayout() {
        return this.headerLayout;
    }

    public final void setHeaderLayout(ViewGroup layout) {
        this.headerLayout = layout;
    }

    public final ViewGroup getListSection() {
        return this.listSection;
    }

    public final void setListSection(ViewGroup section) {
        this.listSection = section;
    }

    public final ViewGroup getDownloadLayout() {
        return this.downloadLayout;
    }

    public final ViewGroup getDownloadPanel() {
        return this.downloadPanel;
    }

    public final void setDownloadPanel(ViewGroup panel) {
        this.downloadPanel = panel;
    }

    public final ViewGroup getDialogLayout() {
        return this.dialogLayout;
    }

    public final void setDialogLayout(ViewGroup layout) {
        this.dialogLayout = layout;
    }

}
