package br.marcelo.monumentbrowser;

import java.util.Calendar;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebStorage;
import android.webkit.WebViewDatabase;
import android.widget.EditText;
import android.widget.ProgressBar;
import br.marcelo.monumentbrowser.downloadService.FileOpener;
import br.marcelo.monumentbrowser.downloadService.RecentTabSaver;
import com.weldedex.ui.DialogBuilder;
import com.weldedex.ui.InputField;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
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
    /**
     * Bound to the main looper, so everything posted through it runs on the UI thread, from any
     * thread.
     */
    private Handler handler;
    /**
     * Children draw in the order they were added; onBackPressed scans them from the last down.
     */
    private ConstraintLayout rootLayout;

    // The home screen: a collapsing search bar over the speed dial.
    private CoordinatorLayout homeLayout;
    private AppBarLayout homeAppBar;
    private RelativeLayout homeSearchSurface;
    private AutoCompleteTextView urlInput;
    // The tabs bar at the bottom: the tab count (TabsSession) and the new tab button.
    private RelativeLayout tabsBar;
    // Holds the cards of the tabs that are not shown.
    private XCoherentTaber coherentTaber;
    private BrowserTab currentTab;

    // Screen size in pixels.
    private int screenWidth;
    private int screenHeight;
    /**
     * Set only by setupKeyboardListener, the last start-up step.
     */
    private boolean initialized;
    /**
     * Mirrors the "fullscreen" marker file in appDir: enableFullscreen creates it and
     * disableFullscreen deletes it.
     */
    private boolean fullscreen;

    // The tab list overlay and its back handler; tabListRows holds its rows.
    private ViewGroup tabListPanel;
    private View tabListRows;
    /**
     * The close task of the open tab list; it is taken out of Metrics.backHandlers whenever the
     * list closes.
     */
    private TabOverlayCloser tabOverlayTask;

    // The panels' views: each panel sets them while it is open and its cleaner clears them.
    private RelativeLayout panelLayout;
    private ScrollView panelScroll;
    private RecyclerView filesView;
    private OverlayPanel settingsPanel;
    private ScrollView settingsPanelScroll;
    private ScrollView settingsScroll;
    private ViewGroup settingsScrollPanel;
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
        // Stored before any other start-up step, so those that reach the activity through the
        // holder find it.
        MainActivityHolder.activity = this;
        this.handler = new Handler(Looper.getMainLooper());
        // The app's folders must be known before anything reads or writes them.
        FileUtils.init(this);
        // Set up before initBrowserState and before any tab or tab count is built.
        BrowserTab.initTabList();
        // Reads the "private" extra and picks the folders of the session.
        HostActions.initBrowserState(this);
        // Read before any view is built, since every builder below takes its colours from
        // ThemeColors.
        ThemeColors.defaultMode = HostActions.getTheme();
        ThemeColors.currentTheme = ThemeColors.defaultMode;
        // The keyboard does not resize the window: KeyboardPaddingListener pads the root instead.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // First values only: applyLayoutParams replaces them with the root's measured size once it
        // is laid out.
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;

        this.rootLayout = new ConstraintLayout(this);
        this.rootLayout.setBackgroundColor(ThemeColors.getBackgroundColor());
        setContentView(this.rootLayout);
        // Added first, so the cards draw under the home screen and the tabs bar.
        this.coherentTaber = new XCoherentTaber(this);
        this.rootLayout.addView(this.coherentTaber, new ConstraintLayout.LayoutParams(-1, -1));
        // Built after the card holder and before the tabs bar, which gives the stacking order the
        // class comment lists.
        TextView[] searchButtons = buildHomeScreen();
        buildTabsBar();
        // Fullscreen, when chosen before, is kept across starts.
        this.fullscreen = new File(FileUtils.appDir, "fullscreen").exists();
        // setContentView has run, so the decor view that applySystemUiFlags changes is there.
        if (this.fullscreen) {
            applySystemUiFlags();
        }

        // Start-up work: the consent flow on a first run, preferences, downloads and the rules,
        // then the settings and the tabs.
        HostActions.startBackgroundInit(this);
        // Both start after the views exist, so their work can reach the root and the home screen.
        HostActions.startBackgroundTasks(this);
        // Boxed in a Kotlin Ref so the start-up thread can be handed one shared, mutable cell.
        Ref.IntRef theme = new Ref.IntRef();
        theme.element = HostActions.getTheme();
        // The buttons go in the order buildHomeScreen returns them: search, settings, exit.
        new Thread(new StartupSequence(this, theme, searchButtons[0], searchButtons[1], searchButtons[2])).start();
        // Posted to the root, so it runs once the root is attached; applyLayoutParams keeps the
        // display size while the root still measures 0.
        this.rootLayout.post(new ApplyLayoutTask(this));
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The tabs read the settings, so they are built once the settings are loaded.
                new InitDomainSettingsTask(MainActivity.this).run();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // openStartTabs builds and shows views, so it is handed back to the UI
                        // thread.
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
        // Transparent, so the home screen's own background shows behind the search bar.
        this.homeAppBar.setBackgroundColor(0);
        if (Build.VERSION.SDK_INT >= 21) {
            // No shadow under the search bar.
            this.homeAppBar.setOutlineProvider(null);
        }
        this.homeLayout.addView(this.homeAppBar, new CoordinatorLayout.LayoutParams(-1, -2));

        this.homeSearchSurface = new RelativeLayout(this);
        this.homeSearchSurface.setGravity(Gravity.CENTER_VERTICAL);
        this.homeSearchSurface.setPadding(0, Metrics.mediumSpacing, 0, Metrics.mediumSpacing);
        AppBarLayout.LayoutParams surfaceParams = new AppBarLayout.LayoutParams(-1, -2);
        // 5 is SCROLL | ENTER_ALWAYS: the bar leaves with the grid and comes back on scrolling up.
        surfaceParams.setScrollFlags(5);
        this.homeAppBar.addView(this.homeSearchSurface, surfaceParams);

        TextView searchButton = createIconButton("\ue8b6", getString(R.string.search));
        ((RelativeLayout.LayoutParams) searchButton.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        ((RelativeLayout.LayoutParams) searchButton.getLayoutParams()).leftMargin = Metrics.dp(10);
        this.homeSearchSurface.addView(searchButton);

        AutoCompleteTextView searchBox = new AutoCompleteTextView(this);
        // The id lets openSearch find this box while urlInput is still null.
        searchBox.setId(R.id.HOME_SEARCH_BOX);
        searchBox.setSingleLine();
        searchBox.setTextSize(15.0F);
        searchBox.setHint(getString(R.string.addressbar_placeholder));
        searchBox.setImeOptions(EditorInfo.IME_ACTION_GO);
        // Adds the URI variation to the default input type instead of replacing it.
        searchBox.setInputType(searchBox.getInputType() | EditorInfo.TYPE_TEXT_VARIATION_URI);
        searchBox.setSelectAllOnFocus(true);
        searchBox.setGravity(Gravity.CENTER_VERTICAL);
        searchBox.setPadding(Metrics.largeSpacing, 0, Metrics.largeSpacing, 0);
        searchBox.setBackgroundResource(ThemeColors.getDrawableRes());
        // Margins: 60 dp on the left covers the 10 dp margin and 43 dp search button; 108 dp on
        // the right covers the settings button at 55 dp plus its 43 dp, with 10 dp to spare.
        RelativeLayout.LayoutParams boxParams = new RelativeLayout.LayoutParams(-1, Metrics.dp(46));
        // Leaves room for the search button on the left and the two buttons on the right.
        boxParams.setMargins(Metrics.dp(60), 0, Metrics.dp(108), 0);
        boxParams.addRule(RelativeLayout.CENTER_VERTICAL);
        this.homeSearchSurface.addView(searchBox, boxParams);

        // Its 55 dp right margin is the exit button's 10 dp margin plus its 43 dp width, with 2 dp
        // between them.
        TextView settingsButton = createIconButton("\ue8b8", getString(R.string.settings));
        ((RelativeLayout.LayoutParams) settingsButton.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ((RelativeLayout.LayoutParams) settingsButton.getLayoutParams()).rightMargin = Metrics.dp(55);
        this.homeSearchSurface.addView(settingsButton);

        TextView exitButton = createIconButton("\ue879", getString(R.string.exit));
        ((RelativeLayout.LayoutParams) exitButton.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ((RelativeLayout.LayoutParams) exitButton.getLayoutParams()).rightMargin = Metrics.dp(10);
        this.homeSearchSurface.addView(exitButton);

        // The panel buttons stay under the search bar while the grid scrolls.
        LinearLayout panelButtons = new LinearLayout(this);
        // This row must stay the app bar's second child: refreshViews finds it with getChildAt(1).
        panelButtons.setOrientation(LinearLayout.HORIZONTAL);
        panelButtons.setGravity(Gravity.CENTER);
        this.homeAppBar.addView(panelButtons, new AppBarLayout.LayoutParams(-1, -2));
        TextView bookmarksButton = addPanelButton(panelButtons, "\ue866", getString(R.string.bookmarks));
        bookmarksButton.setOnClickListener(new BookmarksPanelClickListener(this));
        TextView historyButton = addPanelButton(panelButtons, "\ue889", getString(R.string.history));
        historyButton.setOnClickListener(new HistoryPanelClickListener(this));
        TextView savedButton = addPanelButton(panelButtons, "\ue2c4", getString(R.string.saved_pages));
        savedButton.setOnClickListener(new SavedPagesPanelClickListener(this));
        TextView mediaButton = addPanelButton(panelButtons, "\ue04a", getString(R.string.media_download));
        mediaButton.setOnClickListener(new MediaInspectorClickListener(this));
        TextView menuButtonView = addPanelButton(panelButtons, "\ue5d4", getString(R.string.menu));
        menuButtonView.setOnClickListener(new ShowMenuClickListener(this));
        // A long press shows the tab list instead of the menu.
        menuButtonView.setOnLongClickListener(new TabOverlayLongClickListener(this));

        // The speed dial, which sizes its columns and loads its tiles itself.
        XGridLayout speedDial = createFavoriteLinks();
        // Lets the grid's scroll drive the collapsing search bar above it.
        speedDial.setNestedScrollingEnabled(true);
        speedDial.setClipToPadding(false);
        // The 70 dp bottom padding holds until applyLayoutParams sets it from the tabs bar's
        // height.
        speedDial.setPadding(Metrics.mediumSpacing / 2, Metrics.mediumSpacing, Metrics.mediumSpacing / 2, Metrics.dp(70));
        CoordinatorLayout.LayoutParams gridParams = new CoordinatorLayout.LayoutParams(-1, -1);
        // Places the grid under the app bar and moves the bar with the grid's scroll.
        gridParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        this.homeLayout.addView(speedDial, gridParams);
        return new TextView[]{searchButton, settingsButton, exitButton};
    }

    /**
     * A 43 dp square icon button, centred vertically in a RelativeLayout; callers add the side
     * rule and margin.
     */
    private TextView createIconButton(String icon, String word) {
        TextView button = new TextView(this);
        button.setText(icon);
        Metrics.views.addWord(button, word);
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
        // No side padding: a fifth of a narrow screen holds "Bookmarks" whole only with all of its width.
        button.setPadding(0, Metrics.mediumSpacing, 0, Metrics.mediumSpacing);
        button.setBackgroundResource(R.drawable.pressed_effect_round);
        // A null label leaves the icon alone on the button.
        button.setText(label == null ? icon : icon + "\n" + label);
        row.addView(button, new LinearLayout.LayoutParams(0, -2, 1.0F));
        return button;
    }

    /**
     * The tabs bar at the bottom of the root: the tab count, which shows the cards, and the new tab
     * button. It stays hidden until the start-up sequence reveals it.
     */
    private void buildTabsBar() {
        this.tabsBar = new RelativeLayout(this);
        // INVISIBLE keeps its place and size in the layout while it is hidden.
        this.tabsBar.setVisibility(View.INVISIBLE);
        this.tabsBar.setBackgroundColor(ThemeColors.colorPalette[ThemeColors.currentTheme][ThemeColors.menuIndex]);
        ConstraintLayout.LayoutParams barParams = new ConstraintLayout.LayoutParams(-1, Metrics.dp(56));
        // Only the bottom is constrained: the bar sits at the bottom of the root at its 56 dp
        // height.
        barParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        this.rootLayout.addView(this.tabsBar, barParams);

        TextView tabs = new TextView(this);
        // updateTabCount finds the count by this id.
        tabs.setId(R.id.TabsSession);
        tabs.setTextSize(17.0F);
        tabs.setGravity(Gravity.CENTER);
        tabs.setMinWidth(Metrics.dp(56));
        tabs.setBackgroundResource(R.drawable.pressed_effect_round);
        RelativeLayout.LayoutParams tabsParams = new RelativeLayout.LayoutParams(-2, -1);
        tabsParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tabsParams.leftMargin = Metrics.largeSpacing;
        this.tabsBar.addView(tabs, tabsParams);
        tabs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches between the home screen and the cards.
                if (homeLayout.getVisibility() == View.VISIBLE) {
                    // view is not null here, so hideHomeScreen does nothing while there are no
                    // cards to show.
                    hideHomeScreen(view);
                } else {
                    animateRootIn(null);
                }
            }
        });
        tabs.setOnLongClickListener(new TabOverlayLongClickListener(this));

        TextView newTab = new TextView(this);
        newTab.setId(R.id.NewTabButton);
        newTab.setText("+");
        newTab.setTextSize(27.0F);
        newTab.setGravity(Gravity.CENTER);
        newTab.setMinWidth(Metrics.dp(56));
        newTab.setBackgroundResource(R.drawable.pressed_effect_round);
        RelativeLayout.LayoutParams newTabParams = new RelativeLayout.LayoutParams(-2, -1);
        newTabParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        newTabParams.rightMargin = Metrics.largeSpacing;
        this.tabsBar.addView(newTab, newTabParams);
        newTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openNewTab(view);
            }
        });
        // The count shows at once, though the bar stays hidden until start-up reveals it.
        updateTabCount();
    }

    private void updateTabCount() {
        TextView tabs = (TextView) this.tabsBar.findViewById(R.id.TabsSession);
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
        // Only one start page opens: a VIEW intent first, then the last tab, then the custom home
        // screen.
        if (viewUrl != null) {
            loadUrl(viewUrl);
        } else if (HostActions.tabsRestore && getLastTabFile().exists()) {
            // Reached only when restore is on and the last tab file exists; otherwise the custom
            // home screen is checked.
            try {
                // The file holds the name of the last tab's folder under recentTabsDir.
                String last = FileUtils.readText(getLastTabFile());
                File urlFile = new File(new File(FileUtils.recentTabsDir, last), AppConstants.KEY_URL);
                // A folder without its URL file shows nothing; the home screen stays up.
                if (urlFile.exists()) {
                    BrowserTab tab = new BrowserTab(this, last);
                    tab.setHost(this.coherentTaber, this.rootLayout);
                    hideHomeLayout();
                    tab.showTab().navigate(FileUtils.readText(urlFile));
                    // Handed to SavedTabsLoader so it can tell the tab already shown from the
                    // others.
                    shown = last;
                }
            } catch (Exception e) {
                // A failed read leaves the home screen up; the saved tabs still load below.
                e.printStackTrace();
            }
        } else if (getHomeScreenUrlFile().exists()) {
            loadUrl(FileUtils.readText(getHomeScreenUrlFile()));
        }
        if (HostActions.tabsRestore) {
            new Thread(new SavedTabsLoader(this, shown)).start();
        } else {
            // With restore off there is nothing to load, so the card holder is marked loaded at
            // once.
            this.coherentTaber.setLoaded(true);
        }
    }

    /**
     * The http(s) URL a VIEW intent carries, or null for any other intent.
     */
    private static String getViewUrl(Intent intent) {
        // The intent's data is returned as it is: no scheme is checked here.
        if (intent == null || !Intent.ACTION_VIEW.equals(intent.getAction()) || intent.getData() == null) {
            return null;
        }
        return intent.getData().toString();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so a later getIntent sees this intent, not the one the activity started with.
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
        // dp times density, truncated: e.g. 411 dp at density 2.625 gives 1078 px.
        this.screenWidth = (int) (newConfig.screenWidthDp * metrics.density);
        this.screenHeight = (int) (newConfig.screenHeightDp * metrics.density);
        // The speed dial's columns are sized again for the new width, off the UI thread.
        new Thread(new GridSizeRunnable(this)).start();
    }

    /**
     * Leaving the app while a tab's video is full screen goes on showing it in picture-in-picture,
     * when auto PiP is on.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        BrowserTab tab = this.currentTab;
        // Picture-in-picture needs API 24; a non-null customView means a page element is shown
        // full screen.
        if (HostActions.autoPipEnabled && Build.VERSION.SDK_INT >= 24 && tab != null && tab.webView != null
                && tab.webView.webChromeClient.customView != null) {
            enterPictureInPictureMode();
        }
    }

    /**
     * Back closes the topmost dialog or panel first, then leaves a full-screen video, then goes back
     * in the tab; a tab with nowhere to go back leaves for the cards or the home screen, and the
     * cards leave for the home screen.
     */
    @Override
    public void onBackPressed() {
        // From the top child down, so the most recently shown dialog closes first; one per press.
        for (int i = this.rootLayout.getChildCount() - 1; i >= 0; --i) {
            View child = this.rootLayout.getChildAt(i);
            if (child instanceof DialogView) {
                ((DialogView) child).dismiss();
                return;
            }
        }
        if (!Metrics.backHandlers.isEmpty()) {
            // The last one added belongs to the topmost panel or menu.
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
            // goBack reports whether the tab had history to go back in.
            if (tab.tabController.goBack()) {
                return;
            }
            // With restore on the tab is kept as a card; otherwise the home screen comes in.
            if (HostActions.tabsRestore) {
                tab.minimizeTab();
            } else {
                open();
            }
            return;
        }
        // No tab shown while the home screen is hidden means the cards are showing.
        if (this.homeLayout.getVisibility() != View.VISIBLE) {
            animateRootIn(null);
            return;
        }
        // Back leaves the activity only from the home screen.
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
            // A cancelled pick or an empty result gives null, which the callbacks take as no file.
            Uri uri = resultCode == RESULT_OK && data != null ? data.getData() : null;
            // Both the array callback and the single-URI one are answered, then cleared so each is
            // used only once.
            if (BrowserWebView.filePathCallback != null) {
                BrowserWebView.filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
                BrowserWebView.filePathCallback = null;
            }
            if (BrowserWebView.uploadMessage != null) {
                BrowserWebView.uploadMessage.onReceiveValue(uri);
                BrowserWebView.uploadMessage = null;
            }
        } else if (requestCode == 0) {
            // Below API 23 no overlay permission is needed, so pop-out is left on.
            if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
                HostActions.setPopoutEnabled(false);
            }
        } else if (requestCode == 102 && resultCode == RESULT_OK) {
            // 102: the billing screen of the purchase flow closed. Its answer is not taken as proof:
            // the billing service is asked again, and only a purchase it reports lifts the limits.
            bindBillingService("xpro1", false, new BillingSuccessTask(new BillingPurchaseTask(this)), NoOpRunnable3.INSTANCE);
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
        // Bounded by both arrays, since a cancelled request can return them empty.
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

    public final void setUrlInput(AutoCompleteTextView input) {
        this.urlInput = input;
    }

    public final RelativeLayout getTabsBar() {
        return this.tabsBar;
    }

    public final XCoherentTaber getCoherentTaber() {
        return this.coherentTaber;
    }

    /**
     * The screen's width in pixels: cards, the speed dial and the menus size themselves from it.
     */
    public final int getScreenWidth() {
        return this.screenWidth;
    }

    /**
     * The screen's height in pixels: panels slide in from it and swipes are measured against it.
     */
    public final int getScreenHeight() {
        return this.screenHeight;
    }

    /**
     * Takes the root's measured size as the screen size, pads the speed dial above the tabs bar and
     * sizes its columns.
     */
    public final void applyLayoutParams() {
        // Before the first layout the root measures 0; the display size is kept then.
        if (this.rootLayout.getWidth() > 0 && this.rootLayout.getHeight() > 0) {
            this.screenWidth = this.rootLayout.getWidth();
            this.screenHeight = this.rootLayout.getHeight();
        }
        // Bottom padding is the tabs bar's height plus mediumSpacing, e.g. 56 dp and a margin, so
        // the last tiles scroll clear of the bar.
        getFavoriteLinks().setPadding(Metrics.mediumSpacing / 2, Metrics.mediumSpacing, Metrics.mediumSpacing / 2, this.tabsBar.getLayoutParams().height + Metrics.mediumSpacing);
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
        // Set last, so isInitialized is true only once the keyboard listeners are in place.
        this.initialized = true;
    }

    public final boolean isInitialized() {
        return this.initialized;
    }

    public final void post(Runnable action) {
        // Always queued, even when called on the UI thread, unlike postAction.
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
        // Behaves the same as postDelayed.
        this.handler.postDelayed(action, delayMillis);
    }

    /**
     * Hands the action from a worker thread to the UI thread.
     */
    public final void runDelayed(Runnable action) {
        this.handler.post(action);
    }

    public final void runDelayed(Runnable action, long delayMillis) {
        // Queued on the main looper after the delay, whichever thread calls.
        this.handler.postDelayed(action, delayMillis);
    }

    /**
     * Runs the action on its own worker thread, for work that waits between steps.
     */
    public final void runOnWorkerThread(Runnable action) {
        new Thread(action).start();
    }

    // ---- Tabs ----

    /**
     * A new tab whose host is the card holder and whose parent is the root; it is not shown yet.
     */
    public final BrowserTab newTab() {
        BrowserTab tab = new BrowserTab(this);
        // The root is the tab's parent for when it shows; the tab is not added to it here.
        tab.setHost(this.coherentTaber, this.rootLayout);
        return tab;
    }

    /**
     * A new tab laid over the root without becoming the current tab, for a tab that floats or plays
     * on its own.
     */
    public final BrowserTab createNewTab() {
        BrowserTab tab = newTab();
        this.rootLayout.addView(tab);
        return tab;
    }

    /**
     * Shows a new tab in front, the current one becoming a card; with desktop set it asks for
     * desktop pages, and a non-empty URL is loaded.
     */
    public final BrowserTab newBrowserTab(boolean desktop, String url) {
        if (this.currentTab != null) {
            // The tab in front becomes a card first, so only one tab is in front.
            this.currentTab.restoreTab();
        }
        BrowserTab tab = newTab().showTab();
        if (desktop) {
            // Set before navigate, so the first request already carries the desktop agent.
            tab.webView.getSettings().setUserAgentString(UserAgents.desktop);
        }
        // A null or empty URL leaves the new tab blank.
        if (url != null && url.length() > 0) {
            tab.navigate(url);
        }
        return tab;
    }

    public final BrowserTab getCurrentTab() {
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
        hideHomeLayout();
        showTabBar();
    }

    /**
     * After the current tab closed: the first card is shown in its place, or the home screen when
     * no card is left; the action runs after.
     */
    public final void selectFirstTab(Runnable after) {
        // Child 0 is the first card; a child that is not a tab counts as no card, and the home
        // screen comes in.
        View first = this.coherentTaber.getChildCount() > 0 ? this.coherentTaber.getChildAt(0) : null;
        if (first instanceof BrowserTab) {
            BrowserTab tab = (BrowserTab) first;
            hideHomeLayout();
            if (tab.headerView != null) {
                // Clicking the card's header shows it the same way a tap on the card does.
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

    /**
     * Asks before a file is deleted; the confirmed action removes it (RemoveRunnable).
     */
    public final void confirmDeleteFile(File file, Runnable onConfirm) {
        DialogView.showConfirm(getString(R.string.delete_file) + " " + file.getName() + "?", onConfirm, (ViewGroup) getRootLayout());
    }

    // Kotlin's default-argument form of selectFirstTab: bit 1 of the mask drops the action.
    static void selectFirstTab(MainActivity activity, Runnable after, int mask, Object unused) {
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
        this.tabsBar.setVisibility(View.VISIBLE);
    }

    /**
     * A tab is going full screen: the tabs bar goes away.
     */
    public final void hideTabBar() {
        new TabsBarHider(this).run();
    }

    /**
     * Opens the URL, or the home page when it is null, in a new tab in front; a "tab:" home page
     * means the home screen.
     */
    public final void loadUrl(Object target) {
        // A null target means the home page setting.
        String url = target != null ? target.toString() : HostActions.homePage;
        if (url.startsWith(AppConstants.SCHEME_TAB)) {
            goHome();
            return;
        }
        if (this.currentTab != null) {
            this.currentTab.restoreTab();
        }
        // The home screen is hidden before the new tab is shown over the root.
        hideHomeLayout();
        newTab().showTab().navigate(url);
    }

    /**
     * The new tab button: the home page in a new tab.
     */
    public final void openNewTab(View view) {
        loadUrl(null);
    }

    /**
     * Closes every tab on a worker thread, then shows the home screen.
     */
    public final void closeAllTabs(View view) {
        // Closing runs on a worker thread; clearMainView then brings in the home screen.
        new Thread(new ReopenTabsTask(this)).start();
    }

    /**
     * After all tabs closed: a tab still shown is closed too, and the home screen comes in.
     */
    public final void clearMainView(View view, Runnable after) {
        if (this.currentTab != null) {
            this.currentTab.closeTab();
            // Cleared with the tab, so no later call reaches a closed tab.
            this.currentTab = null;
        }
        // Empties the card holder before the home screen comes back.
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
    public final void open() {
        goHome();
    }

    /**
     * Brings the home screen in, zooming from twice its size, over the cards; the action runs once
     * it is in.
     */
    public final void animateRootIn(Runnable after) {
        // Cancels a running hide, whose end action would otherwise hide the home screen again once
        // it is back.
        this.homeLayout.animate().cancel();
        // Starts transparent, with the grid too; the tasks posted below bring them back.
        this.homeLayout.setAlpha(0.0F);
        getFavoriteLinks().setAlpha(0.0F);
        this.homeLayout.setVisibility(View.VISIBLE);
        showTabBar();
        post(new RevealCoordinatorTask(this, getFavoriteLinks()));
        post(new ResetSearchTask(this, getFavoriteLinks()));
        // The action runs one animation length later, once the home screen is in.
        postDelayedAction(new ResetLayoutTask(this, after), BrowserTab.animDuration);
    }

    public final void hideHomeLayout() {
        this.homeLayout.setVisibility(View.GONE);
    }

    /**
     * Takes the home screen away, fading out, to show what is under it. From the tab count button
     * this only happens when there are cards to show.
     */
    public final void hideHomeScreen(View view) {
        // A null view comes from code, which hides the home screen even with no cards.
        if (view != null && this.coherentTaber.getChildCount() == 0) {
            return;
        }
        // Shrinks to 90% while fading; HideCoordinatorLayoutTask hides it when the animation ends.
        this.homeLayout.animate().alpha(0.0F).scaleX(0.9F).scaleY(0.9F).setDuration(BrowserTab.animDuration).withEndAction(new HideCoordinatorLayoutTask(this)).start();
    }

    /**
     * Brings the home screen up to date: the tab count and the speed dial.
     */
    public final void refreshHomePage() {
        updateTabCount();
        reloadSpeedDial();
    }

    /**
     * Reloads the speed dial from its folder on a worker thread; the default shortcuts are copied
     * again first when their marker is gone (deleted by "Refresh speed dial").
     */
    public final void reloadSpeedDial() {
        new Thread(new GridLoader(this)).start();
    }

    /**
     * Re-reads the theme and recolours the home screen, the bars and, when asked, the open tabs.
     */
    public final void refreshViews(boolean restyleTabs) {
        ThemeColors.defaultMode = HostActions.getTheme();
        // The shown tab keeps its own theme; with no tab shown the default applies.
        ThemeColors.currentTheme = this.currentTab != null ? this.currentTab.theme : ThemeColors.defaultMode;
        if (ThemeColors.defaultMode == 0) {
            ThemeColors.applyStatusBarTheme(this);
        } else {
            ThemeColors.setSystemBarsStyle(this, ThemeColors.defaultMode);
        }
        // The home screen and bars take the default mode's colours, not the shown tab's.
        int background = ThemeColors.colorPalette[ThemeColors.defaultMode][ThemeColors.tabIndex];
        int text = ThemeColors.colorPalette[ThemeColors.defaultMode][ThemeColors.textIndex];
        this.rootLayout.setBackgroundColor(background);
        this.homeLayout.setBackgroundColor(background);
        this.tabsBar.setBackgroundColor(ThemeColors.colorPalette[ThemeColors.defaultMode][ThemeColors.menuIndex]);
        // Every child of the search surface must be a TextView, the search box included.
        for (int i = 0; i < this.homeSearchSurface.getChildCount(); ++i) {
            ((TextView) this.homeSearchSurface.getChildAt(i)).setTextColor(text);
        }
        if (this.urlInput != null) {
            this.urlInput.setBackgroundResource(ThemeColors.drawablePalettes[ThemeColors.defaultMode][ThemeColors.addressBarIndex]);
            this.urlInput.setHintTextColor(ThemeColors.colorPalette[ThemeColors.defaultMode][ThemeColors.accentIndex]);
        }
        // Child 1 of the app bar is the panel button row added in buildHomeScreen.
        ViewGroup panelButtons = (ViewGroup) this.homeAppBar.getChildAt(1);
        for (int i = 0; i < panelButtons.getChildCount(); ++i) {
            ((TextView) panelButtons.getChildAt(i)).setTextColor(text);
        }
        // Both children of the tabs bar, the count and the new tab button, are TextViews.
        for (int i = 0; i < this.tabsBar.getChildCount(); ++i) {
            ((TextView) this.tabsBar.getChildAt(i)).setTextColor(text);
        }
        if (restyleTabs) {
            for (int i = 0; i < BrowserTab.openTabs.size(); ++i) {
                BrowserTab tab = (BrowserTab) BrowserTab.openTabs.get(i);
                // Each tab takes the default mode, replacing a theme it had of its own.
                tab.theme = ThemeColors.defaultMode;
                tab.refreshTheme();
            }
            if (this.currentTab != null) {
                // Read again, so it matches the shown tab's new theme.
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
            // Brings the home screen in first, so the box is on screen before it takes focus.
            goHome();
        }
        // Expanded so the search bar is on screen even when the grid had scrolled it away.
        this.homeAppBar.setExpanded(true);
        // urlInput may still be null; the box is then found by its id.
        AutoCompleteTextView input = this.urlInput != null ? this.urlInput : (AutoCompleteTextView) this.homeSearchSurface.findViewById(R.id.HOME_SEARCH_BOX);
        // A null text empties the box.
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
    public final void showHomeMenu(String title) {
        DialogView menu = new DialogView(this, ThemeColors.currentTheme);
        if (title != null) {
            OptionRow header = new OptionRow(title, this);
            header.makeTitleBold();
            menu.addOption(header);
        }
        OptionRow newTab = new OptionRow(57669, getString(R.string.new_tab), this);
        newTab.clickAction = new RunnableHolder(new HomeMenuNewTabTask(this, menu, newTab));
        menu.addOption(newTab);
        OptionRow search = new OptionRow(59574, getString(R.string.search), this);
        search.clickAction = new OpenSearchAction(this, menu, search, search);
        menu.addOption(search);
        OptionRow bookmarks = new OptionRow(59495, getString(R.string.bookmarks), this);
        bookmarks.clickAction = new MenuBookmarksAction(this, menu, bookmarks, bookmarks);
        menu.addOption(bookmarks);
        OptionRow history = new OptionRow(59573, getString(R.string.history), this);
        history.clickAction = new HomeMenuHistoryTask(this, menu, history, history);
        menu.addOption(history);
        OptionRow saved = new OptionRow(57704, getString(R.string.saved_pages), this);
        saved.clickAction = new HomeMenuSavedPagesTask(this, menu, saved, saved);
        menu.addOption(saved);
        OptionRow closeAll = new OptionRow(57676, getString(R.string.close_all_tabs), this);
        closeAll.clickAction = new HomeMenuCloseAllTabsTask(this, menu, closeAll, closeAll);
        menu.addOption(closeAll);
        OptionRow extras = new OptionRow(58409, getString(R.string.extras), this);
        extras.clickAction = new OpenExtrasAction(this, menu, extras, extras);
        menu.addOption(extras);
        OptionRow settings = new OptionRow(59576, getString(R.string.settings), this);
        settings.clickAction = new ToggleSettingsTask(this, menu, settings, settings);
        menu.addOption(settings);
        OptionRow exit = new OptionRow(59564, getString(R.string.exit), this);
        exit.clickAction = new HomeMenuExitTask(this, menu, exit, exit);
        menu.addOption(exit);
        // A 270 dp wide menu whose height follows its rows.
        menu.setSize(Metrics.dp(270), ViewGroup.LayoutParams.WRAP_CONTENT);
        menu.anchorBottom(false);
        menu.show(this.rootLayout);
    }

    // Kotlin's default-argument form of showHomeMenu: bit 1 of the mask drops the title.
    static void showHomeMenu(MainActivity activity, String title, int mask, Object unused) {
        if ((mask & 1) != 0) {
            title = null;
        }
        activity.showHomeMenu(title);
    }

    /**
     * The tab list: one row per open tab (tap shows it, swipe or X closes it), then Home and Close
     * all tabs. A second call, a tap outside the card or back closes it.
     */
    public final void toggleTabOverlay() {
        if (this.tabListPanel != null) {
            // Dropped from the back handlers at once, so back does not run it again during the
            // fade.
            Metrics.backHandlers.remove(this.tabOverlayTask);
            // DismissOverlayTask takes the panel away once the fade ends.
            this.tabListPanel.animate().alpha(0.0F).setDuration(BrowserTab.animDuration).withEndAction(new DismissOverlayTask(this)).start();
            return;
        }
        // final so the anonymous wrapper listener below can call it.
        final TabOverlayCloser closeTask = new TabOverlayCloser(this);
        this.tabOverlayTask = closeTask;
        OverlayPanel panel = new OverlayPanel(this, 0.4F, 15.0F, 0);
        LinearLayout card = panel.getCard();
        // Taps on the card are swallowed, so only taps beside it close the list.
        card.setOnClickListener(NoOpClickListener.instance);
        panel.getWrapper().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeTask.run();
            }
        });
        // Empty here; TabIconTask fills it with one row per tab, above Home and Close all tabs.
        LinearLayout tabsLayout = new LinearLayout(this);
        tabsLayout.setOrientation(LinearLayout.VERTICAL);
        tabsLayout.setClipChildren(false);
        card.addView(tabsLayout, new LinearLayout.LayoutParams(-1, -2));
        OptionRow home = new OptionRow(59530, getString(R.string.home), this);
        home.clickAction = new GoHomeTask(this, closeTask, home, home);
        card.addView(home);
        OptionRow closeAll = new OptionRow(57676, getString(R.string.close_all_tabs), this);
        closeAll.clickAction = new CloseAllTabsTask(this, closeAll, closeTask, closeAll);
        card.addView(closeAll);

        // Set before the fade in, so a second call closes the list even while it is still
        // appearing.
        this.tabListPanel = panel;
        this.tabListRows = tabsLayout;
        panel.setAlpha(0.0F);
        this.rootLayout.addView(panel);
        panel.animate().alpha(1.0F).setDuration(BrowserTab.animDuration).start();
        // Back closes the list with the same task as a tap outside it.
        Metrics.backHandlers.add(closeTask);

        // Shared layout params for the tab rows: 56 dp rows, a 30 dp icon on the left, a 40 dp
        // close button on the right and title margins of 46 dp that clear both.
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

    public final ViewGroup getTabListPanel() {
        return this.tabListPanel;
    }

    public final void setTabListPanel(ViewGroup panel) {
        this.tabListPanel = panel;
    }

    /**
     * Closes the tab list at once, without fading, when it is open.
     */
    public final void dismissTabList() {
        if (this.tabListPanel != null) {
            Metrics.backHandlers.remove(this.tabOverlayTask);
            // Run directly, so the panel goes without the fade.
            new DismissOverlayTask(this).run();
        }
    }

    public final void setTabListRows(View view) {
        this.tabListRows = view;
    }

    /**
     * Runs every open panel's and menu's dismisser, e.g. before the tab closes or floats.
     */
    public final void closeOverlays() {
        // A copy, since dismissers may change Metrics.backHandlers while they run.
        ArrayList dismissers = new ArrayList(Metrics.backHandlers);
        // From the last added down, so the topmost panel closes first.
        for (int i = dismissers.size() - 1; i >= 0; --i) {
            // Removed before running, as in onBackPressed, so one that does not remove itself is
            // not left behind.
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
            // Read in onCreate; a failed create only loses the choice at the next start.
            new File(FileUtils.appDir, "fullscreen").createNewFile();
        } catch (Exception e) {
        }
        applySystemUiFlags();
    }

    public final void disableFullscreen() {
        this.fullscreen = false;
        // Deleting a file that is not there leaves nothing to undo.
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
        // The bits named above were cleared from flags, so each branch sets them from scratch.
        if (this.fullscreen) {
            getWindow().setFlags(1024, 1024);
            // 0x1000 is IMMERSIVE_STICKY: swiping shows the bars for a moment only.
            flags |= 0x1000 | 4 | 2 | 0x100;
        } else {
            getWindow().clearFlags(1024);
            // Sticky is dropped too, so the bars stay shown.
            flags &= ~0x1000;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * The window manager that floating tabs are added to; it outlives the activity's window.
     */
    public final WindowManager requireWindowManager() {
        // The application context's window manager, not the activity's, so floating tabs are not
        // tied to this window.
        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // getSystemService may return null; failing here names the cause.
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
    public final File getLastTabFile() {
        // Its text is the name of the tab's folder under recentTabsDir, as openStartTabs reads it.
        return new File(FileUtils.recentTabsDir, ".eff");
    }

    // ---- Panels ----


    public final RelativeLayout getPanelLayout() {
        return this.panelLayout;
    }

    public final void setPanelLayout(RelativeLayout layout) {
        this.panelLayout = layout;
    }

    public final ScrollView getPanelScroll() {
        return this.panelScroll;
    }

    public final void setPanelScroll(ScrollView scroll) {
        this.panelScroll = scroll;
    }

    public final RecyclerView getFilesView() {
        return this.filesView;
    }

    public final void setFilesView(RecyclerView view) {
        this.filesView = view;
    }

    public final OverlayPanel getSettingsPanel() {
        return this.settingsPanel;
    }

    public final void setSettingsPanel(OverlayPanel panel) {
        this.settingsPanel = panel;
    }

    public final ScrollView getSettingsPanelScroll() {
        return this.settingsPanelScroll;
    }

    public final void setSettingsPanelScroll(ScrollView scroll) {
        this.settingsPanelScroll = scroll;
    }

    public final ScrollView getSettingsScroll() {
        return this.settingsScroll;
    }

    public final ViewGroup getSettingsScrollPanel() {
        return this.settingsScrollPanel;
    }

    public final void setSettingsScrollPanel(ViewGroup panel) {
        this.settingsScrollPanel = panel;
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
    public final void setHistoryScroll(View scroll) {
        // The cast fails for a view that is not a ScrollView; null passes through.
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

    // ---- menus ----
    /**
     * Marker file of the exit dialog's "clear data" switch: while it exists, leaving through the
     * exit dialog clears the browsing data (ExitAppTask).
     */
    public static File getClearExitFile() {
        return new File(FileUtils.appDir, "clearexit");
    }

    /**
     * Puts the text on the clipboard as plain text.
     */
    public final void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The text doubles as the clip's label.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    /**
     * Opens the system share sheet for a text (a URL) with the subject, e.g. the page title; the
     * subject may be empty.
     */
    public final void shareText(String text, String subject) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The subject doubles as the chooser's title.
        startActivity(Intent.createChooser(intent, subject));
    }

    /**
     * Shares a file through the app's FileProvider, so the receiving app can read it. A file
     * outside the provider's folders (files, cache, external storage) throws
     * IllegalArgumentException, which ShareLinkAction catches to share the link instead.
     */
    public final void shareFile(File file, String subject) {
        // The authority, package name plus ".files", must match the FileProvider's declared
        // authority, or this throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".files", file);
        String type = getContentResolver().getType(uri);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // An unknown type falls back to any type, so the chooser still lists apps.
        intent.setType(type == null ? "*/*" : type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // Without this grant the receiving app cannot open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, subject));
    }

    /**
     * A new tab beside the given one and in its theme, floating as a mini window over the page
     * (in the system overlay when pop-out is on); the caller loads the page into it.
     */
    public final BrowserTab cloneTab(BrowserTab tab) {
        BrowserTab copy = new BrowserTab(this);
        copy.setHost(tab.tabHost, tab.tabParent);
        // Takes the source's theme, so the mini window matches the page it came from.
        copy.theme = tab.theme;
        copy.startFloating(true);
        return copy;
    }

    /**
     * Loads a URL or search text in a new tab shown in front; the current tab, if any, goes back
     * to the tab list first.
     */
    public final void openUrlInNewTab(String url) {
        BrowserTab tab = newTab();
        if (getCurrentTab() != null) {
            getCurrentTab().restoreTab();
        }
        // Navigation starts before the tab is shown, unlike newBrowserTab, which shows it first.
        tab.navigate(url);
        tab.showTab();
    }

    /**
     * Appends a bold accent-coloured title to a vertical LinearLayout and returns it; callers
     * resize it and change its LinearLayout margins.
     */
    public final TextView addSectionHeader(String title, ViewGroup parent) {
        StyledTextView header = new StyledTextView(this, ThemeColors.getAccentColor());
        header.setText(title);
        // Keeps the current typeface and only adds bold.
        header.setTypeface(header.getTypeface(), Typeface.BOLD);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.setMargins(Metrics.mediumSpacing, Metrics.mediumSpacing, Metrics.mediumSpacing, Metrics.smallSpacing);
        header.setLayoutParams(params);
        parent.addView(header);
        return header;
    }

    /**
     * Asks for one text under a title, starting from the given value; OK hands the text to the
     * callback (DeliverResultTask), cancel or a tap outside drops it.
     */
    public final void showTextInputDialog(String title, String value, ValueCallback callback) {
        InputField input = new InputField(this);
        input.hideLabel();
        input.setInputText(value);
        DialogBuilder builder = new DialogBuilder();
        builder.setContainer(getRootLayout());
        builder.setHeaderText(title);
        builder.setPositiveLabel(getString(android.R.string.ok));
        builder.setNegativeLabel(getString(R.string.cancel));
        builder.setCustomView(new OptionRow(input, this));
        DialogView dialog = builder.create();
        // The action needs the dialog, which exists only once create has shown it; the builder
        // reads the action at click time.
        builder.setPositiveAction(new DeliverResultTask(this, callback, input, dialog));
    }

    /**
     * A form with one field per pair, titled and filled from the pair; OK writes each field's text
     * back into its pair and then runs onSaved (SelectionApplier).
     */
    public final void showFieldsDialog(TitleValuePair[] fields, Runnable onSaved) {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        // Kept in the order of the pairs, which SelectionApplier relies on.
        ArrayList inputs = new ArrayList();
        for (TitleValuePair field : fields) {
            InputField input = new InputField(this);
            input.setLabelText(field.getTitle());
            input.alignLabelStart();
            input.setInputText(field.getValue());
            form.addView(input);
            inputs.add(input);
        }
        DialogBuilder builder = new DialogBuilder();
        builder.setContainer(getRootLayout());
        builder.setPositiveLabel(getString(android.R.string.ok));
        builder.setNegativeLabel(getString(R.string.cancel));
        builder.setCustomView(new OptionRow(form, this));
        DialogView dialog = builder.create();
        // As in showTextInputDialog, the action is set after create because it needs the dialog.
        builder.setPositiveAction(new SelectionApplier(dialog, fields, inputs, onSaved));
    }

    // ---- downloads ----
    // The open media inspector, null while it is closed; the media rows' click handlers close it
    // through getMediaInspector() before they act.
    private DialogView mediaInspector;
    // Latched when the inspector closes, so a page scan still waiting (PageWaiter) stops.
    private Latch mediaLatch;

    /**
     * The download folder: the custom one when "save on custom" is set, else the public
     * Download/Monument Browser folder; created when missing.
     */
    public final File getDownloadFolder() {
        return RecentTabSaver.getDownloadFolder();
    }

    /**
     * The downloads screen's list while it shows the downloads (its adapter is a DownloadsAdapter),
     * else null; a new download row refreshes it so the header shows the row.
     */
    public final RecyclerView getDownloadListView() {
        RecyclerView list = getFilesView();
        if (list != null && list.getAdapter() instanceof DownloadsAdapter) {
            return list;
        }
        return null;
    }

    /**
     * A file name without the characters file systems refuse (path separators, wildcards, quotes,
     * control characters); e.g. "a/b: c?.mp4" gives "a_b_ c_.mp4". A name left empty becomes
     * "download".
     */
    public static String sanitizeFileName(String name) {
        // Each of \ / : * ? " < > | and every control character becomes "_"; trim then drops
        // spaces at the ends.
        String clean = name == null ? "" : name.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_").trim();
        // "." and ".." name folders, not files, so they are refused like an empty name.
        if (clean.length() == 0 || clean.equals(".") || clean.equals("..")) {
            return "download";
        }
        return clean;
    }

    /**
     * Puts the resolution a stream URL names (e.g. ".../720p/index.m3u8" or "1280x720") before
     * the name's extension: "Title.ts" gives "Title_720p.ts". Without one the name is kept.
     */
    public static String addResolutionTag(String name, String url) {
        // The first match anywhere in the URL wins, so a number earlier in the path, e.g. "2000p",
        // decides.
        Matcher matcher = Pattern.compile("(\\d{3,4})x(\\d{3,4})|(\\d{3,4})p").matcher(url);
        if (!matcher.find()) {
            return name;
        }
        // For "WxH" the height is used: "1280x720" gives "720p".
        String tag = matcher.group(2) != null ? matcher.group(2) + "p" : matcher.group(3) + "p";
        int dot = name.lastIndexOf('.');
        // A dot at index 0 is not taken as an extension: ".ts" gives ".ts_720p".
        return dot > 0 ? name.substring(0, dot) + "_" + tag + name.substring(dot) : name + "_" + tag;
    }

    /**
     * What a file row of the downloads screen shows first: 1 an image, 2 a video (both get a
     * thumbnail), 0 anything else (a type icon).
     */
    public static int getMediaType(File file) {
        // Spaces become underscores first, since a name with spaces gives no extension from
        // getFileExtensionFromUrl; lower case, since MIME lookups are by lower-case extension,
        // e.g. "PHOTO.JPG".
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName().replace(" ", "_")).toLowerCase(Locale.ROOT);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // An unknown extension counts as neither image nor video.
        if (mimeType == null) {
            return 0;
        }
        if (mimeType.startsWith("image/")) {
            return 1;
        }
        return mimeType.startsWith("video/") ? 2 : 0;
    }

    /**
     * Opens a file of the downloads screen in the app the system picks for its type.
     */
    public final void openDownloadedFile(File file) {
        try {
            new FileOpener(file, this);
        } catch (Exception e) {
            // No app opens this type.
            DialogView.showMessage(file.getName(), getRootLayout());
        }
    }

    /**
     * The row of one running download: its name, a progress bar and a status line, and under them
     * the resume (or restart) and cancel options, hidden until the download stops or fails. The
     * downloads screen's header shows the row (progressContainer).
     */
    public final DownloadNotifier createDownloadRow(File file) {
        DownloadNotifier row = new DownloadNotifier(this);
        LinearLayout surface = new LinearLayout(this);
        surface.setOrientation(LinearLayout.VERTICAL);
        surface.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        surface.setPadding(Metrics.mediumSpacing, Metrics.smallSpacing, Metrics.mediumSpacing, Metrics.smallSpacing);
        row.titleView = new StyledTextView(this, file.getName(), ThemeColors.getTextColor(), 15.5f, 1.0f);
        row.progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        // The bar starts with no amount shown.
        row.progressBar.setIndeterminate(true);
        row.statusText = new StyledTextView(this, getString(R.string.downloading), ThemeColors.getTextColor(), 13.5f, 0.8f);
        LinearLayout options = new LinearLayout(this);
        options.setOrientation(LinearLayout.HORIZONTAL);
        // 8 is View.GONE: the options show after a stop or a failure.
        options.setVisibility(8);
        row.resumeButton = new OptionRow(58837, getString(R.string.resume), this);
        row.cancelButton = new OptionRow(58825, getString(R.string.cancel), this);
        // Resume and cancel share the width equally.
        options.addView(row.resumeButton, new LinearLayout.LayoutParams(0, -2, 1.0f));
        options.addView(row.cancelButton, new LinearLayout.LayoutParams(0, -2, 1.0f));
        row.statusContainer = options;
        surface.addView(row.titleView);
        surface.addView(row.progressBar);
        surface.addView(row.statusText);
        surface.addView(options);
        row.progressContainer = surface;
        return row;
    }

    /**
     * The download menu: the file name to save as (with the size when known), "Download", which
     * hands the name to callback when there is one (a media or page save, a blob fetched by the
     * page) and else starts XDownloadService (DownloadStarter), and the system downloader
     * (DownloadManagerTask). referer goes with the request as the Referer header.
     */
    public final void showDownloadMenu(String fileName, String url, String userAgent, ValueCallback callback, Long contentLength, String referer) {
        DialogView dialog = new DialogView(this, ThemeColors.currentTheme);
        dialog.setSize(Metrics.dp(320), -2);
        // The proposal is cleaned before it is shown in the field.
        String proposed = sanitizeFileName(fileName);
        InputField nameField = new InputField(this);
        nameField.setLabelText(getString(R.string.file_name));
        nameField.setInputText(proposed);
        dialog.addRow(new OptionRow(nameField, this));
        // A size row only for a known positive length; null or 0 shows none.
        if (contentLength != null && contentLength.longValue() > 0L) {
            dialog.addRow(new OptionRow(DownloadUtils.formatBytes(contentLength.longValue()), this));
        }
        OptionRow download = new OptionRow(57540, getString(R.string.download), this);
        if (callback != null) {
            download.clickAction = new RunnableHolder(new DeliverResultTask(this, callback, nameField, dialog));
        } else {
            // proposed goes along with the field: the name before any edits.
            download.clickAction = new RunnableHolder(new DownloadStarter(this, nameField, url, referer, proposed, dialog));
        }
        dialog.addOption(download);
        // A blob lives only in its page, which the system downloader cannot reach.
        if (callback == null) {
            OptionRow system = new OptionRow(59550, getString(R.string.download_with_system), this);
            system.clickAction = new RunnableHolder(new DownloadManagerTask(this, nameField, url, userAgent, dialog));
            dialog.addOption(system);
        }
        dialog.show(getRootLayout());
    }

    /**
     * Shows or closes the media inspector: the media of the current page (HLS playlists,
     * video and audio URLs the page loaded, then its images on demand), each with download,
     * open and play actions.
     */
    public final void toggleMediaInspector() {
        if (this.mediaInspector != null) {
            // Latched before dismiss and null, so waiting work sees the stop before the views go.
            this.mediaLatch.latch();
            this.mediaInspector.dismiss();
            this.mediaInspector = null;
            return;
        }
        DialogView panel = new DialogView(this, ThemeColors.currentTheme);
        panel.setSize(-1, -2);
        panel.anchorBottom(true);
        // A tap beside the panel closes it through here, so the state above stays right.
        panel.setOnClickListener(new MediaInspectorClickListener(this));
        OptionRow header = new OptionRow(58829, getString(R.string.media_inspector), this);
        header.setOnClickListener(new MediaInspectorClickListener(this));
        panel.addRow(header);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        panel.container.addView(list);
        // A new latch for each opening, so one latched earlier does not stop this opening's scan.
        this.mediaLatch = new Latch();
        // Set before show, so a tap during showing already closes through this toggle.
        this.mediaInspector = panel;
        panel.show(getRootLayout());
        // Fills the list on a worker thread (MediaLoaderRunnable), ending with addImagesSection.
        new ToggleListFunction(this, list, this.mediaLatch).invoke();
    }

    /**
     * The inspector's panel while it is open, else null.
     */
    public final ViewGroup getMediaInspector() {
        return this.mediaInspector;
    }

    /**
     * After the media rows: drops the loading row and adds the images section, whose header loads
     * the page's images when tapped (SectionToggleClickListener, loadPageImages).
     */
    public final void addImagesSection(BrowserTab tab, Latch condition, ViewGroup container, View header) {
        // header is the loading row, taken out once the media rows are in.
        container.removeView(header);
        LinearLayout images = new LinearLayout(this);
        images.setOrientation(LinearLayout.VERTICAL);
        OptionRow imagesHeader = new OptionRow(58356, getString(R.string.images), this);
        imagesHeader.setOnClickListener(new SectionToggleClickListener(this, images, condition));
        container.addView(imagesHeader);
        container.addView(images);
    }

    /**
     * Lists the images of the tab's page into layout: a loading row first, then a script run on
     * the page (PageWaiter, PageImagesScriptRunnable) whose answer reaches addPageImageRows.
     */
    public final void loadPageImages(BrowserTab tab, Latch condition, LinearLayout layout) {
        OptionRow loader = new OptionRow(getString(R.string.download_processing), this);
        layout.addView(loader);
        new Thread(new PageWaiter(this, condition, tab, layout, loader)).start();
    }

    /**
     * The page script's answer: entries "src kind type" ending in " |||eol||| "; each image source
     * once becomes a media row.
     */
    public final void addPageImageRows(String result, BrowserTab tab, ViewGroup layout) {
        java.util.HashSet seen = new java.util.HashSet();
        // e.g. "a.png img x |||eol||| b.png img x" splits into two entries, each "src kind type".
        String[] entries = result.split(" \\|\\|\\|eol\\|\\|\\| ");
        for (String entry : entries) {
            String source = entry.trim();
            // The source is the part before the first space; the entry was trimmed, so it cannot
            // start with one.
            if (source.indexOf(' ') > 0) {
                source = source.substring(0, source.indexOf(' '));
            }
            // Background images come as url("...").
            source = source.replace("\\\"", "").replace("\"", "");
            // data: URLs are inline and skipped; seen.add returns false for a repeat, which drops
            // it.
            if (source.length() == 0 || source.startsWith("data:") || !seen.add(source)) {
                continue;
            }
            // Rows are downloadable with the page's URL as referer, and no listener, so a tap
            // opens the download menu.
            addMediaRow(source, sanitizeFileName(URLUtil.guessFileName(source, null, null)), "image", layout, null, true, tab.webView.getUrl());
        }
    }

    /**
     * One media row: name and URL; a tap runs listener, or opens the download menu for the URL
     * (DownloadRowClickListener, referer being the page); its play icon offers "open media" (the
     * player page) and "open external" (MediaMenuTask); its open icon loads the URL in the tab.
     */
    public final void addMediaRow(String url, String title, String type, ViewGroup container, View.OnClickListener listener, boolean downloadable, String referer) {
        PageTileLayout row = new PageTileLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(16);
        row.setPadding(Metrics.mediumSpacing, Metrics.smallSpacing, Metrics.mediumSpacing, Metrics.smallSpacing);
        row.setBackgroundResource(R.drawable.pressed_effect);
        LinearLayout texts = new LinearLayout(this);
        texts.setOrientation(LinearLayout.VERTICAL);
        StyledTextView titleView = new StyledTextView(this, title, ThemeColors.getTextColor(), 15.0f, 1.0f);
        StyledTextView urlView = new StyledTextView(this, type + " - " + url, ThemeColors.getTextColor(), 12.5f, 0.7f);
        // Cut in the middle, so both the start of the URL and its file end stay visible.
        urlView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        texts.addView(titleView);
        texts.addView(urlView);
        row.addView(texts, new LinearLayout.LayoutParams(0, -2, 1.0f));
        // A given listener wins over downloadable.
        if (listener != null) {
            row.setOnClickListener(listener);
        } else if (downloadable) {
            row.setOnClickListener(new DownloadRowClickListener(this, titleView, url, referer));
        }
        // Images have nothing to play.
        if (!type.equals("image")) {
            // Only audio and video rows get the play icon.
            String extension = MimeTypeMap.getFileExtensionFromUrl(url).toLowerCase(Locale.ROOT);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            Ref.BooleanRef isAudio = new Ref.BooleanRef();
            // An unknown extension counts as video.
            isAudio.element = mimeType != null && mimeType.startsWith("audio/");
            // The player page's element and its attributes.
            Ref.ObjectRef tag = new Ref.ObjectRef();
            tag.element = isAudio.element ? "audio" : "video";
            Ref.ObjectRef attributes = new Ref.ObjectRef();
            attributes.element = "controls autoplay";
            OptionRow play = new OptionRow(57399, this);
            play.clickAction = new RunnableHolder(new MediaMenuTask(this, row, url, tag, attributes, isAudio));
            row.addView(play);
        }
        OptionRow open = new OptionRow(59550, this);
        // The open icon has its own listener, so a tap on it loads the URL instead of opening the
        // download menu.
        open.setOnClickListener(new ReferrerLoadClickListener(this, url));
        row.addView(open);
        container.addView(row);
    }

    // ---- blocking ----
    // --- blocking: settings form ------------------------------------------------------------

    // Closes the open settings form; it is in Metrics.backHandlers while the form is open.
    private PanelDismisser settingsDismisser;

    public static LinearLayout.LayoutParams createMatchWrapParams() {
        return new LinearLayout.LayoutParams(-1, -2);
    }

    /**
     * A small caption above a group of rows, e.g. "Theme" in the extras panel.
     */
    public final void addCaption(String text, LinearLayout.LayoutParams params, LinearLayout parent) {
        StyledTextView caption = new StyledTextView(this, ThemeColors.getTextColor());
        caption.setText(text);
        caption.setTextSize(13.0f);
        caption.setAlpha(0.7f);
        caption.setLayoutParams(params);
        parent.addView(caption);
    }

    /**
     * Adds the row of theme modes to parent and returns it: light (0), night (1, which also darkens
     * pages) and dark (2), the modes ThemeColors has palettes for. The current mode has the accent
     * background.
     */
    public final LinearLayout addThemeChooser(LinearLayout parent) {
        LinearLayout chooser = new LinearLayout(this);
        chooser.setOrientation(LinearLayout.HORIZONTAL);
        int[] labels = { R.string.theme_light, R.string.theme_night, R.string.theme_dark };
        Runnable[] actions = { new LightThemeTask(this), new NightThemeTask(this), new DarkThemeTask(this) };
        int current = HostActions.getTheme();
        for (int mode = 0; mode < labels.length; ++mode) {
            // The entries of labels and actions share the index mode, which is also the theme
            // number compared with current.
            OptionRow option = new OptionRow(0, getString(labels[mode]), 10, this);
            option.alignTitleCenter();
            option.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
            option.setBackgroundResource(mode == current ? R.drawable.pressed_effect_round_cyan : R.drawable.pressed_effect_round);
            option.clickAction = new RunnableHolder(actions[mode]);
            chooser.addView(option);
        }
        parent.addView(chooser);
        return chooser;
    }

    /**
     * Opens the settings form, or closes it when it is open. The form is the menu panel
     * (getSettingsPanel(), its scroll view getSettingsPanelScroll()) until ClearScrollViewTask takes it down.
     * It holds the home page, the home screen and download folder fields with the Save row
     * (SaveSettingsClickListener), the browsing switches, the search engine and user agent, the ad
     * blocker; then BuildBlockRulesListRunnable adds, off the UI thread, the strict social list
     * and the "Allow <site>" switches under "Block social media", and the backup and data rows.
     */
    public final void toggleSettings() {
        OverlayPanel open = getSettingsPanel();
        if (open != null) {
            // The form is treated as open only while it is attached and its dismisser is still
            // registered.
            if (open.getParent() != null && settingsDismisser != null && Metrics.backHandlers.contains(settingsDismisser)) {
                settingsDismisser.run();
                settingsDismisser = null;
                // Emptied once the slide-out is over.
                getRootLayout().postDelayed(new ClearScrollViewTask(this), BrowserTab.animDuration * 2L);
                return;
            }
            // Closed by a tap outside it or by the list editor: only its views are left to clear.
            new ClearScrollViewTask(this).run();
        }
        // Also reached after clearing a form that was closed another way: a new form opens.
        OverlayPanel base = new OverlayPanel(this, 0.0f, 0.0f, 6);
        RelativeLayout wrapper = base.getWrapper();
        LinearLayout card = base.getCard();
        // Rows are made 100 dp narrower than the card.
        OptionRowFactory factory = new OptionRowFactory().configure(this, card.getLayoutParams().width - Metrics.dp(100));
        int ripple = ThemeColors.drawablePalettes[ThemeColors.currentTheme][ThemeColors.rippleIndex];

        InputField homeField = new InputField(this);
        homeField.setLabelText(getString(R.string.home_page));
        homeField.setInputText(HostActions.homePage);
        card.addView(homeField);
        File hmx = getHomeScreenUrlFile();
        InputField homeScreenField = new InputField(this);
        homeScreenField.setLabelText(getString(R.string.URL));
        homeScreenField.setInputText(hmx.exists() ? FileUtils.readText(hmx) : "");
        // The field is active only while the hmx file exists.
        homeScreenField.setActivated(hmx.exists());
        card.addView(OptionRowFactory.createOption(factory, hmx.exists(), getString(R.string.custom_home_screen), getString(R.string.custom_home_screen_exp), new FieldActivateTask(homeScreenField), new HomeScreenFileDeleteTask(this, homeScreenField), homeScreenField, null, 0));
        InputField folderField = new InputField(this);
        folderField.setLabelText(getString(R.string.downloads));
        folderField.setInputText(HostActions.isSaveDlOnCustom() ? HostActions.readCustomDownloadPath() : "");
        card.addView(OptionRowFactory.createOption(factory, HostActions.isSaveDlOnCustom(), getString(R.string.custom_download_folder), getString(R.string.custom_download_folder_exp), new DownloadFolderPickTask(this, folderField), DisableCustomDownloadFolderTask.INSTANCE, folderField, null, 0));
        // The number of download threads: each edit is checked, and saved, by DownloadLimitNotifier.
        final Ref.ObjectRef threadsRef = new Ref.ObjectRef();
        InputField threadsField = new InputField(this);
        threadsRef.element = threadsField;
        threadsField.setLabelText(getString(R.string.download_threads));
        threadsField.setInputText(String.valueOf(HostActions.getDownloadThreads()));
        threadsField.inputView.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        threadsField.inputView.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            public void afterTextChanged(android.text.Editable text) {
                // Only 1 to 3 characters are passed on: empty text is skipped, and "1000" or
                // longer never reaches parseInt.
                if (text.length() > 0 && text.length() < 4) {
                    new DownloadLimitNotifier(MainActivity.this, Integer.parseInt(text.toString()), threadsRef).run();
                }
            }
        });
        card.addView(threadsField);
        OptionRow save = new OptionRow(0, getString(R.string.save), 15, this);
        save.setBackgroundResource(R.drawable.pressed_effect_round_cyan);
        save.alignTitleCenter();
        // -1 is opaque white, for text on the cyan Save background.
        save.setTextColor(-1);
        save.setOnClickListener(new SaveSettingsClickListener(this, homeField, folderField, homeScreenField));
        card.addView(save);

        card.addView(factory.createToggle(HostActions.javaScriptEnabled, getString(R.string.javascript), getString(R.string.javascript_exp), EnableJavaScriptRunnable.INSTANCE, DisableJavaScriptRunnable.INSTANCE, ripple));
        card.addView(factory.createToggle(HostActions.askPopupsEnabled, getString(R.string.ask_popups), getString(R.string.ask_popups_exp), new EnableAskPopupsRunnable(this), new DisableAskPopupsRunnable(this), ripple));
        card.addView(factory.createToggle(HostActions.popupsEnabled, getString(R.string.allow_popups), getString(R.string.allow_popups_exp), EnablePopupsRunnable.INSTANCE, DisablePopupsRunnable.INSTANCE, ripple));
        card.addView(factory.createToggle(HostActions.getBlockCookiesFile().exists(), getString(R.string.block_cookies), getString(R.string.block_cookies_exp), BlockCookiesRunnable.INSTANCE, AllowCookiesRunnable.INSTANCE, ripple));
        card.addView(factory.createToggle(HostActions.historyDisabled, getString(R.string.disable_history), getString(R.string.disable_history_exp), DisableHistoryRunnable.INSTANCE, EnableHistoryRunnable.INSTANCE, ripple));
        card.addView(factory.createToggle(HostActions.tabsRestore, getString(R.string.restore_tabs), getString(R.string.restore_tabs_exp), DeleteMarkerFile.INSTANCE, CreateMarkerFile.INSTANCE, ripple));
        card.addView(factory.createToggle(HostActions.shouldShowLocationDialog(), getString(R.string.ask_location), getString(R.string.ask_location_exp), new LocationPermissionTask(this), LocationDisableTask.INSTANCE, ripple));
        card.addView(factory.createToggle(HostActions.autoPipEnabled, getString(R.string.auto_pip), getString(R.string.auto_pip_exp), EnableAutoPipRunnable.INSTANCE, DisableAutoPipRunnable.INSTANCE, ripple));
        card.addView(factory.createToggle(HostActions.popoutEnabled, getString(R.string.floating_windows), getString(R.string.floating_windows_exp), new RequestOverlayPermissionRunnable(this), DisablePopoutRunnable.INSTANCE, ripple));
        card.addView(factory.createToggle(!HostActions.isToolbarHidden(), getString(R.string.show_toolbar), getString(R.string.show_toolbar_exp), new ToolbarShownRunnable(this), new ToolbarHiddenRunnable(this), ripple));
        // The toolbar hides as the page scrolls unless the nestscroll file is there.
        card.addView(factory.createToggle(HostActions.nestedScrollEnabled, getString(R.string.hide_on_scroll), getString(R.string.hide_on_scroll_exp), () -> HostActions.setNestedScroll(false, this), () -> HostActions.setNestedScroll(true, this), ripple));

        // Labels and actions pair by index, so both arrays must keep the same order and length;
        // the last, custom, entry opens a prompt.
        String[] engines = { "Google", "Bing", "DuckDuckGo", "Ecosia", "Ekoru", "Qwant", "StartPage", "Monument Browser", getString(R.string.custom) };
        Runnable[] engineActions = { SelectGoogleEngine.INSTANCE, SelectBingEngine.INSTANCE, SelectDuckDuckGoEngine.INSTANCE, SelectEcosiaEngine.INSTANCE, SelectEkoruEngine.INSTANCE, SelectQwantEngine.INSTANCE, SelectStartPageEngine.INSTANCE, SelectMonumentEngine.INSTANCE, new ShowPrefixTask(this) };
        addChoiceRow(card, getString(R.string.search_engine), HostActions.getSearchEnginePref(), engines, engineActions);
        String[] agents = { "Mobile", "PC", "Firefox", "Firefox Mobile", "Edge", "iOS", "Windows Phone", "GSM", getString(R.string.custom) };
        Runnable[] agentActions = { SelectMobileUserAgent.INSTANCE, SelectPcUserAgent.INSTANCE, SelectFirefoxUserAgent.INSTANCE, SelectFirefoxMobileUserAgent.INSTANCE, SelectEdgeUserAgent.INSTANCE, SelectIosUserAgent.INSTANCE, SelectWindowsPhoneUserAgent.INSTANCE, SelectGsmUserAgent.INSTANCE, new ShowUserAgentTask(this) };
        addChoiceRow(card, getString(R.string.user_agent), HostActions.getUserAgentPref(), agents, agentActions);
        // The address bar's swipes and long press run the handleMenuAction code chosen here.
        String[] gestures = getResources().getStringArray(R.array.address_bar_actions);
        // codes[i] is the action code of gestures[i]; they are not in number order and 9 and 12
        // are absent, so labels are looked up by code, not indexed.
        int[] codes = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 11, 13, 10 };
        Runnable[] swipeActions = { SetSwipeRightAction0.INSTANCE, SetSwipeRightAction1.INSTANCE, SetSwipeRightAction2.INSTANCE, SetSwipeRightAction3.INSTANCE, SetSwipeRightAction4.INSTANCE, SetSwipeRightAction5.INSTANCE, SetSwipeRightAction6.INSTANCE, SetSwipeRightAction7.INSTANCE, SetSwipeRightAction8.INSTANCE, SetSwipeRightAction11.INSTANCE, SetSwipeRightAction13.INSTANCE };
        Runnable[] swipeRightActions = { SetSwipeLeftAction0.INSTANCE, SetSwipeLeftAction1.INSTANCE, SetSwipeLeftAction2.INSTANCE, SetSwipeLeftAction3.INSTANCE, SetSwipeLeftAction4.INSTANCE, SetSwipeLeftAction5.INSTANCE, SetSwipeLeftAction6.INSTANCE, SetSwipeLeftAction7.INSTANCE, SetSwipeLeftAction8.INSTANCE, SetSwipeLeftAction11.INSTANCE, SetSwipeLeftAction13.INSTANCE };
        Runnable[] prhlActions = { SetLongPressAction0.INSTANCE, SetLongPressAction1.INSTANCE, SetLongPressAction2.INSTANCE, SetLongPressAction3.INSTANCE, SetLongPressAction4.INSTANCE, SetLongPressAction5.INSTANCE, SetLongPressAction6.INSTANCE, SetLongPressAction7.INSTANCE, SetLongPressAction8.INSTANCE, SetLongPressAction11.INSTANCE, SetLongPressAction13.INSTANCE, SetLongPressAction10.INSTANCE };
        // The swipes offer the first 11 choices; only long press gets the twelfth, code 10.
        addChoiceRow(card, getString(R.string.swipe_right), gestureLabel(gestures, codes, HostActions.swipeMode), java.util.Arrays.copyOf(gestures, 11), swipeActions);
        addChoiceRow(card, getString(R.string.swipe_left), gestureLabel(gestures, codes, HostActions.swipeRightMode), java.util.Arrays.copyOf(gestures, 11), swipeRightActions);
        addChoiceRow(card, getString(R.string.long_press), gestureLabel(gestures, codes, HostActions.longPressMode), gestures, prhlActions);

        LinearLayout.LayoutParams captionParams = createMatchWrapParams();
        captionParams.setMargins(Metrics.dp(25), Metrics.mediumSpacing, Metrics.mediumSpacing, Metrics.mediumSpacing);
        addCaption(getString(R.string.ad_block), captionParams, card);
        ToggleOptionRow adBlock = factory.createToggle(HostActions.adBlockEnabled, getString(R.string.ad_block), getString(R.string.ad_block_exp), new AdBlockEnableTask(this), DisableAdBlockTask.INSTANCE, ripple);
        card.addView(adBlock);
        // Strict turns the ad blocker on too (ProTabSelectTask); it needs premium.
        card.addView(factory.createToggle(HostActions.getSantFile().exists(), getString(R.string.strict_block), getString(R.string.strict_block_exp), new ProTabSelectTask(this, adBlock), new StrictBlockDisableTask(this), ripple));
        card.addView(factory.createToggle(HostActions.antiminersEnabled, getString(R.string.anti_miners), getString(R.string.anti_miners_exp), new EnableAntiminersTask(this), new AntiMinersDisableTask(this), ripple));
        LinearLayout socialRules = new LinearLayout(this);
        socialRules.setOrientation(LinearLayout.VERTICAL);
        // Shown only while anti-social is on; its on and off tasks are handed this list.
        socialRules.setVisibility(HostActions.isAntisocialEnabled() ? View.VISIBLE : View.GONE);
        card.addView(OptionRowFactory.createOption(factory, HostActions.isAntisocialEnabled(), getString(R.string.anti_social), getString(R.string.anti_social_exp), new AntiSocialOnRunnable(this, socialRules), new AntiSocialOffRunnable(this, socialRules), socialRules, null, 0));
        OptionRow whitelist = new OptionRow(0, getString(R.string.whitelist), 15, this);
        whitelist.clickAction = new RunnableHolder(new ShowWhitelistEditorRunnable(this));
        card.addView(whitelist);
        OptionRow rules = new OptionRow(0, getString(R.string.custom_rules), 15, this);
        rules.clickAction = new RunnableHolder(new ShowRulesEditorRunnable(this));
        card.addView(rules);

        base.setAlpha(0.0f);
        // The card starts one screen height down and slides up as the panel fades in.
        wrapper.setY(getScreenHeight());
        base.animate().alpha(1.0f).setDuration(BrowserTab.animDuration).start();
        wrapper.animate().y(0.0f).setDuration(BrowserTab.animDuration).start();
        ConstraintLayout rootLayout = getRootLayout();
        if (rootLayout == null) {
            // The root is set in onCreate, so this is reached only before it.
            Intrinsics.throwNpe();
        }
        rootLayout.addView(base);
        setSettingsPanel(base);
        setSettingsPanelScroll(base.getScrollView());
        settingsDismisser = new PanelDismisser(base, wrapper, this);
        // A tap beside the card closes the form the same way back does.
        wrapper.setOnClickListener(new DismissClickListener(settingsDismisser));
        // Taps on the card are swallowed, so they do not reach the wrapper and close the form.
        card.setOnClickListener(NoOpClickListener.instance);
        Metrics.backHandlers.add(settingsDismisser);
        Ref.ObjectRef form = new Ref.ObjectRef();
        form.element = card;
        // The card goes in a Ref so the worker can pass it on for the rows it adds.
        new Thread(new BuildBlockRulesListRunnable(this, socialRules, factory, form)).start();
    }

    // The label of a gesture's action code; none for a code that is not listed.
    private static String gestureLabel(String[] labels, int[] codes, int code) {
        for (int i = 0; i < codes.length; ++i) {
            if (codes[i] == code) return labels[i];
        }
        // An unknown code shows an empty choice: "Swipe right: ".
        return "";
    }

    // A row "caption: current choice"; a tap lists the choices (ChoiceListRunnable).
    private void addChoiceRow(LinearLayout card, String caption, String current, String[] labels, Runnable[] actions) {
        OptionRow row = new OptionRow(0, caption + ": " + current, 15, this);
        row.clickAction = new RunnableHolder(new ChoiceListRunnable(this, row, caption, labels, actions));
        card.addView(row);
    }

    /**
     * The "keep the toolbar" switch: toolbar mode 1 keeps the address bar on screen, 0 lets it
     * hide; every open tab is laid out again.
     */
    public final void setToolbarShown(boolean keepToolbar) {
        HostActions.setToolbarMode(keepToolbar ? 1 : 0);
        for (int i = 0; i < BrowserTab.openTabs.size(); ++i) {
            ((BrowserTab) BrowserTab.openTabs.get(i)).updateLayout();
        }
    }

    // The address of the custom home screen; no file means the speed dial.
    public final File getHomeScreenUrlFile() {
        return new File(FileUtils.appDir, "hmx");
    }

    /**
     * Lets the user pick a folder: the storage volumes and their folders; the chosen path goes to
     * store (StorePathClickListener).
     */
    public final void chooseStorageFolder(Function1 store) {
        DialogView dialog = new DialogView(this, ThemeColors.currentTheme);
        dialog.setSize(Metrics.dp(300), ViewGroup.LayoutParams.WRAP_CONTENT);
        ArrayList<File> folders = new ArrayList<File>();
        // One entry per storage volume; one that is not available comes back null.
        File[] appDirs = getExternalFilesDirs(null);
        for (File appDir : appDirs) {
            // ".../Android/data/<package>/files": the volume is what comes before "/Android/".
            if (appDir != null && appDir.getPath().contains("/Android/")) {
                // e.g. "/storage/emulated/0/Android/data/pkg/files" gives "/storage/emulated/0".
                File volume = new File(appDir.getPath().substring(0, appDir.getPath().indexOf("/Android/")));
                folders.add(volume);
                // listFiles gives null for a folder that cannot be read; only the volume is listed
                // then.
                File[] children = volume.listFiles();
                if (children != null) {
                    for (File child : children) {
                        if (child.isDirectory() && !child.isHidden()) {
                            folders.add(child);
                        }
                    }
                }
            }
        }
        for (File folder : folders) {
            OptionRow row = new OptionRow(0, folder.getPath(), 15, this);
            // The volumes and their folders are listed in the order found, volume first.
            row.setOnClickListener(new StorePathClickListener(store, folder, dialog));
            dialog.addOption(row);
        }
        dialog.show(getRootLayout());
    }

    // --- blocking: list editor ---------------------------------------------------------------

    /**
     * Opens the editor of the whitelist (true) or of the custom block rules (false) over the
     * settings form, which it closes. Closing the editor (its Save row, a tap outside it or back)
     * writes the text and reloads that list (SearchDismissRunnable).
     */
    public final void showAdBlockerDialog(boolean whitelist) {
        // Closes the form only while it is open; the editor then stands alone.
        if (settingsDismisser != null && Metrics.backHandlers.contains(settingsDismisser)) {
            settingsDismisser.run();
        }
        Ref.ObjectRef listFile = new Ref.ObjectRef();
        listFile.element = whitelist ? HostActions.getWhitelistFile() : HostActions.getCustomRulesFile();
        RelativeLayout overlay = new RelativeLayout(this);
        overlay.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        Metrics.views.setElevation(overlay, Metrics.dpToPx(20.0f));
        overlay.setAlpha(0.0f);
        StyledTextView header = new StyledTextView(this, -1);
        header.setText(whitelist ? R.string.whitelist : R.string.custom_rules);
        header.setTextSize(20.0f);
        header.setPadding(Metrics.largeSpacing, 0, Metrics.largeSpacing, 0);
        // Header and footer start one screen height down, out of view, until the reveal posted at
        // the end.
        header.setY(getScreenHeight());
        RelativeLayout footer = new RelativeLayout(this);
        footer.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
        footer.setBackgroundColor(ThemeColors.colorPalette[ThemeColors.currentTheme][ThemeColors.menuIndex]);
        footer.setPadding(Metrics.mediumSpacing, Metrics.mediumSpacing, Metrics.mediumSpacing, Metrics.mediumSpacing);
        footer.setClickable(true);
        footer.setY(getScreenHeight());
        EditText input = new EditText(this);
        // A generated id lets the Save row be placed below the field.
        input.setId(View.generateViewId());
        input.setMinLines(6);
        input.setGravity(48);
        input.setTextColor(ThemeColors.getTextColor());
        input.setHint(whitelist ? R.string.whitelist_hint : R.string.custom_rules_hint);
        File file = (File) listFile.element;
        input.setText(file.exists() ? FileUtils.readText(file) : "");
        footer.addView(input, new RelativeLayout.LayoutParams(-1, -2));
        SearchDismissRunnable dismisser = new SearchDismissRunnable(this, header, footer, overlay, input, listFile, whitelist);
        OptionRow save = new OptionRow(0, getString(R.string.save), 15, this);
        RelativeLayout.LayoutParams saveParams = new RelativeLayout.LayoutParams(-1, -2);
        saveParams.addRule(RelativeLayout.BELOW, input.getId());
        save.setLayoutParams(saveParams);
        save.alignTitleCenter();
        save.clickAction = new RunnableHolder(dismisser);
        footer.addView(save);
        overlay.setOnClickListener(new RunnableClickListener(dismisser));
        overlay.addView(header);
        overlay.addView(footer);
        // Back closes the editor through the same dismisser as Save and a tap outside.
        Metrics.backHandlers.add(dismisser);
        getRootLayout().addView(overlay);
        // Posted so the reveal runs once the overlay is attached.
        getRootLayout().post(new OverlayRevealRunnable(this, overlay, header, footer));
    }

    // --- blocking: files side panel ------------------------------------------------------------

    /**
     * Opens the side panel listing the download folder, only the files whose name ends with
     * filter when it is not null (".fluxo": the backups to restore), or closes the open panel.
     */
    public final void toggleMenu(String filter) {
        if (getPanelLayout() != null) {
            // 276 dp is the list's width, so this slides it fully off the right side.
            getPanelScroll().animate().translationX(Metrics.dpToPx(276.0f)).setDuration(BrowserTab.animDuration).start();
            getPanelLayout().animate().alpha(0.0f).setDuration(BrowserTab.animDuration).withEndAction(new HideSidePanelTask(this)).start();
            return;
        }
        RelativeLayout panel = new RelativeLayout(this);
        panel.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        Metrics.views.setElevation(panel, Metrics.dpToPx(20.0f));
        // Black at 90 of 255, about 35%, behind the list.
        panel.setBackgroundColor(Color.argb(90, 0, 0, 0));
        panel.setAlpha(0.0f);
        panel.setOnClickListener(new MenuToggleClickListener(this));
        ScrollView scroll = new ScrollView(this);
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams((int) Metrics.dpToPx(276.0f), -1);
        scrollParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        scroll.setLayoutParams(scrollParams);
        scroll.setBackgroundColor(ThemeColors.colorPalette[ThemeColors.currentTheme][ThemeColors.menuIndex]);
        // Taps on the list must not reach the panel and close it.
        scroll.setClickable(true);
        scroll.setTranslationX(Metrics.dpToPx(276.0f));
        RecyclerView files = new RecyclerView(this);
        files.setLayoutManager(new LinearLayoutManager(this));
        files.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        scroll.addView(files);
        panel.addView(scroll);
        setPanelLayout(panel);
        setPanelScroll(scroll);
        setFilesView(files);
        getRootLayout().addView(panel);
        panel.post(new ShowSidePanelTask(this));
        Ref.IntRef columns = new Ref.IntRef();
        columns.element = 1;
        new Thread(new ScanFilesRunnable(this, filter, columns)).start();
    }

    // --- blocking: backup restore and clearing data ----------------------------------------------

    /**
     * Asks before a backup (a "Backup-....fluxo" file tapped in the files panel) replaces the
     * browser data; BackupRestoreStarter restores it.
     */
    public final void confirmRestoreBackup(File file) {
        DialogView.showConfirm(getString(R.string.restore_backup_ask), new BackupRestoreStarter(this, file), getRootLayout());
    }

    // The "clear history" row: asks first, then clearHistory (ClearHistoryRunnable).
    public final void confirmClearHistory() {
        DialogView.showConfirm(getString(R.string.clear_history_ask), new ClearHistoryRunnable(this), getRootLayout());
    }

    public final void clearHistory() {
        HistoryFileLister.clear();
        // Each open tab's own back list is cleared as well.
        for (int i = 0; i < BrowserTab.openTabs.size(); ++i) {
            ((BrowserTab) BrowserTab.openTabs.get(i)).webView.clearHistory();
        }
        DialogView.showMessage(getString(R.string.clear_history_confirmation), getRootLayout());
    }

    // The WebView cache (through a throwaway WebView) and the app's cache folder.
    public final void clearWebCache() {
        new ClearWebViewCacheTask(this).run();
        resetCacheFolder();
    }

    public final void resetCacheFolder() {
        FileUtils.deleteRecursive(getCacheDir());
        // Recreated so later writes find the folder.
        getCacheDir().mkdirs();
    }

    /**
     * Deletes cookies, site storage, saved form data, location grants and the caches. Quiet (on
     * exit) it says nothing; otherwise DeleteCacheConfirmTask empties the cache folder and says it
     * is done.
     */
    public final void clearBrowsingData(boolean quiet) {
        CookieManager cookies = CookieManager.getInstance();
        // null: no callback is wanted for the removal.
        cookies.removeAllCookies(null);
        // Flushed so the removal reaches storage at once.
        cookies.flush();
        WebStorage.getInstance().deleteAllData();
        WebViewDatabase.getInstance(this).clearFormData();
        GeolocationPermissions.getInstance().clearAll();
        new ClearWebViewCacheTask(this).run();
        if (quiet) {
            resetCacheFolder();
        } else {
            new DeleteCacheConfirmTask(this).run();
        }
    }

    // ---- premium ----
    // Premium features stay limited until the billing service reports the purchase.
    private boolean limited = true;
    private ServiceConnection serviceConnection;
    // The bound billing service, set by BillingServiceConnection.
    private final Ref.ObjectRef billingService = new Ref.ObjectRef();

    public final boolean isLimited() {
        return this.limited;
    }

    public final void setLimited(boolean limited) {
        this.limited = limited;
    }

    /** The file that records a purchase; at start it asks for the purchase to be checked again. */
    public final File getPurchaseFile() {
        return new File(FileUtils.appDir, "xpro1");
    }

    /**
     * Records a purchase the billing service reported (BillingSuccessTask, ServiceCleanupTask):
     * writes the purchase file and lifts the limits.
     */
    public final void ensureCacheFile() {
        File f = getPurchaseFile();
        // An existing file is kept; a failed create still lifts the limits for this run.
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.limited = false;
    }

    public final ServiceConnection getServiceConnection() {
        return this.serviceConnection;
    }

    /**
     * Binds the Play billing service; BillingServiceConnection asks it for the sku's purchase and
     * runs onSuccess or onFailure, and with continuePurchase starts the buy flow (request 102).
     * Without a billing service on the device nothing runs and the limits stay.
     */
    public final void bindBillingService(String sku, boolean continuePurchase, Runnable onSuccess, Runnable onFailure) {
        // A previous binding is dropped first, so at most one connection is held; an error from
        // unbinding is ignored.
        if (this.serviceConnection != null) {
            try {
                unbindService(this.serviceConnection);
            } catch (Exception e) {
            }
        }
        this.serviceConnection = new BillingServiceConnection(this, this.billingService, onSuccess, onFailure, continuePurchase, sku);
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Bound only to the store's package, so no other app can answer the bind.
        intent.setPackage("com.android.vending");
        try {
            // bindService may throw, e.g. a SecurityException; the limits then stay.
            bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private File getPurchaseNoticeFile() {
        return new File(FileUtils.appDir, "purchase_notice");
    }

    public final boolean hasPurchaseNotice() {
        return getPurchaseNoticeFile().exists();
    }

    /** Shown once: what premium brings, with a button that starts the purchase flow. */
    public final void showPurchaseNotice() {
        try {
            // The marker is written before showing, so the notice comes only once even if the
            // dialog is closed unanswered.
            getPurchaseNoticeFile().createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shown through runOnUiThread, so this may be called from a worker thread.
        runOnUiThread(() -> DialogView.showDialog(getString(R.string.purchase_notice), null,
                getString(R.string.app_name), getString(R.string.get_premium), getString(R.string.cancel),
                new BillingPurchaseTask(this), null, true, (ViewGroup) getRootLayout()));
    }

    /** Free version only: AdHelper counts the call and shows the loaded interstitial every few calls. */
    public final void showInterstitialAd() {
        if (this.limited) {
            ActivityPrefs.adHelper.showAd();
        }
    }

    // ---- bookmarks ----
    // ---------- speed dial ----------

    private XGridLayout favoriteLinks;
    // Column width of the speed-dial grid, set by GridSizeRunnable.
    private volatile int gridColumnWidth;
    // Width and height of a tile's letter icon, 65% of the column width (GridSizeRunnable).
    private volatile int tileIconWidth;
    /**
     * volatile, since these sizes are written on a worker thread and read on the UI thread.
     */
    private volatile int tileIconHeight;

    /**
     * Builds the speed-dial grid for the home screen, then sizes its columns and loads its tiles
     * off the UI thread (the first run copies the shortcut assets first).
     */
    public final XGridLayout createFavoriteLinks() {
        // Set before the threads start, since both reach the grid through getFavoriteLinks.
        favoriteLinks = new XGridLayout(this);
        new Thread(new GridSizeRunnable(this)).start();
        new Thread(new GridLoader(this)).start();
        return favoriteLinks;
    }

    public final XGridLayout getFavoriteLinks() {
        return favoriteLinks;
    }

    public final int getGridColumnWidth() {
        return gridColumnWidth;
    }

    public final void setGridColumnWidth(int columnWidth) {
        gridColumnWidth = columnWidth;
    }

    public final int getTileIconWidth() {
        return tileIconWidth;
    }

    public final void setTileIconWidth(int iconWidth) {
        tileIconWidth = iconWidth;
    }

    public final int getTileIconHeight() {
        return tileIconHeight;
    }

    public final void setTileIconHeight(int iconHeight) {
        tileIconHeight = iconHeight;
    }

    // ---------- list panels ----------

    /**
     * Opens a full-screen panel over the root layout: a header with the title and the buttons,
     * then the content filling the rest.
     */
    private LinearLayout showListPanel(String title, View content, View... buttons) {
        // buttons must not be empty: its last element is taken as the close button.
        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(ThemeColors.getBackgroundColor());
        Metrics.views.setElevation(panel, Metrics.dpToPx(20.0f));
        // Touches on the panel must not reach the page under it.
        panel.setClickable(true);
        // While it is shown, back closes it as its close button, the last one, does.
        panel.addOnAttachStateChangeListener(new ListPanelBackHandler(buttons[buttons.length - 1]));
        LinearLayout header = new LinearLayout(this);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(Metrics.mediumSpacing, Metrics.smallSpacing, Metrics.smallSpacing, Metrics.smallSpacing);
        StyledTextView titleView = new StyledTextView(this, title, ThemeColors.getTextColor(), 20.0F, 1.0F);
        titleView.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0F));
        header.addView(titleView);
        for (View button : buttons) {
            header.addView(button);
        }
        panel.addView(header);
        // Height 0 with weight 1: the content fills whatever the header leaves.
        content.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1.0F));
        panel.addView(content);
        // Added last to the root, so it draws above the tabs and the home screen.
        getRootLayout().addView(panel, new ConstraintLayout.LayoutParams(-1, -1));
        return panel;
    }

    /**
     * An icon button for a panel header, running the given click listener; every caller makes the
     * close button with it.
     */
    private OptionRow createPanelButton(int icon, View.OnClickListener listener) {
        OptionRow button = new OptionRow(icon, this);
        button.addWord(getString(R.string.close));
        button.setOnClickListener(listener);
        return button;
    }

    // ---------- bookmarks ----------

    private LinearLayout bookmarksPanel;
    // The bookmarks list; null while the panel is closed.
    private BookmarksListView bookmarksList;

    /**
     * Opens the bookmarks panel at the bookmarks root, or closes it.
     */
    public final void toggleBookmarks() {
        if (bookmarksPanel != null) {
            // Removing the panel detaches it, which takes its back handler out.
            getRootLayout().removeView(bookmarksPanel);
            bookmarksPanel = null;
            // Null marks the panel closed for callers of getBookmarksList.
            bookmarksList = null;
            return;
        }
        bookmarksList = new BookmarksListView(this);
        // 0xE2CC is the new-folder icon, 0xE5CD the close icon.
        OptionRow newFolder = new OptionRow(0xE2CC, this);
        newFolder.addWord(getString(R.string.new_folder));
        newFolder.clickAction = new RunnableHolder(new CreateFolderRunnable(this));
        bookmarksPanel = showListPanel(getString(R.string.bookmarks), bookmarksList,
                newFolder, createPanelButton(0xE5CD, new BookmarksPanelClickListener(this)));
        new Thread(new LoadBookmarksRunnable(this)).start();
    }

    /**
     * Opens the bookmarks panel unless it is already open.
     */
    public final void openBookmarks() {
        if (bookmarksPanel == null) {
            toggleBookmarks();
        }
    }

    public final BookmarksListView getBookmarksList() {
        return bookmarksList;
    }

    // ---------- history ----------

    private LinearLayout historyPanel;
    // The history rows; null while the panel is closed, which stops the loaders.
    private LinearLayout historyList;
    // The section most recently made by getSectionLayout.
    private LinearLayout sectionLayout;

    /**
     * Opens the history panel, one section per day with today first, or closes it.
     */
    public final void toggleHistory() {
        if (historyPanel != null) {
            getRootLayout().removeView(historyPanel);
            historyPanel = null;
            historyList = null;
            return;
        }
        historyList = new LinearLayout(this);
        historyList.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(historyList);
        historyPanel = showListPanel(getString(R.string.history), scroll,
                createPanelButton(0xE5CD, new HistoryPanelClickListener(this)));
        // A day's title leaves room for the arrow and folder icons beside it.
        int width = getPanelWidth() - (int) (getPanelWidth() * 0.23) - Metrics.smallSpacing;
        // e.g. a 1080 px panel: 1080 - 248 (23%, truncated) - smallSpacing.
        new Thread(new HistoryLoadRunnable(this, getString(R.string.today), width)).start();
    }

    /**
     * Opens the history panel unless it is already open.
     */
    public final void openHistory() {
        if (historyPanel == null) {
            toggleHistory();
        }
    }

    public final LinearLayout getHistoryList() {
        return historyList;
    }

    /**
     * A new, empty section for a day or a host of the history: a vertical layout with its own
     * background, which the caller dims.
     */
    public final LinearLayout getSectionLayout() {
        sectionLayout = new LinearLayout(this);
        sectionLayout.setOrientation(LinearLayout.VERTICAL);
        sectionLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        sectionLayout.setBackgroundResource(ThemeColors.drawablePalettes[ThemeColors.currentTheme][ThemeColors.solidIndex]);
        // Each section gets its own drawable state, so one section's alpha leaves the others alone.
        sectionLayout.getBackground().mutate();
        return sectionLayout;
    }

    public final void setSectionLayout(LinearLayout layout) {
        sectionLayout = layout;
    }

    /**
     * Width of the list panels, which fill the screen.
     */
    public final int getPanelWidth() {
        // Read from the display each time, not from screenWidth.
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Fills an opened history section: a day folder lists its hosts, a host file lists its
     * records, newest first.
     */
    public final void fillHistorySection(File file, LinearLayout layout) {
        if (file.isDirectory()) {
            new Thread(new HistoryGridLoadRunnable(this, file, layout)).start();
        } else {
            // Records are separated by a blank line.
            String[] records = FileUtils.readText(file).split("\n\n");
            // e.g. "a\n\nb" gives two records; a trailing blank line adds none, since split drops
            // trailing empty strings.
            EntryListCallback callback = new EntryListCallback(this, Metrics.mediumSpacing * 3, layout, file);
            new Thread(new RecordParser(records, callback)).start();
        }
    }

    /**
     * The day of the week in the device language, e.g. "Monday".
     */
    public static String getWeekdayName(Calendar calendar) {
        return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
    }

    /**
     * The month in the device language, e.g. "March".
     */
    public static String getMonthName(Calendar calendar) {
        return calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
    }

    // ---------- saved pages ----------

    private LinearLayout savedPagesPanel;
    // The saved page tiles; null while the panel is closed.
    private LinearLayout savedPagesList;

    /**
     * Opens the saved pages panel, newest pages first, or closes it.
     */
    public final void toggleSavedPages() {
        if (savedPagesPanel != null) {
            getRootLayout().removeView(savedPagesPanel);
            savedPagesPanel = null;
            savedPagesList = null;
            return;
        }
        savedPagesList = new LinearLayout(this);
        savedPagesList.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(savedPagesList);
        savedPagesPanel = showListPanel(getString(R.string.saved_pages), scroll,
                createPanelButton(0xE5CD, new SavedPagesPanelClickListener(this)));
        Ref.ObjectRef pending = new Ref.ObjectRef();
        pending.element = new ArrayList();
        new Thread(new OfflinePageScanner(this, pending)).start();
    }

    public final LinearLayout getSavedPagesList() {
        return savedPagesList;
    }

    /**
     * Reads one saved page folder (URL, TITLE, ICON and the archive) off the UI thread and posts
     * its tile. A folder without a URL throws, and the scanner skips it. Tiles are posted as they
     * are read, so nothing is queued in pending.
     */
    public final void openSavedFolder(File folder, ArrayList pending) {
        File titleFile = new File(folder, AppConstants.KEY_TITLE);
        File urlFile = new File(folder, AppConstants.KEY_URL);
        String url = FileUtils.readText(urlFile);
        // Without a TITLE file the URL stands as the title.
        String title = titleFile.exists() ? FileUtils.readText(titleFile) : url;
        runOnUiThread(new PageTileBuilder(this, new File(folder, AppConstants.KEY_ICON), title, folder, titleFile, urlFile, url));
    }
}
