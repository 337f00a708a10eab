/*
 * Hosts one browser tab as a CoordinatorLayout that stacks a BrowserWebView under an app bar
 * holding the address bar. It moves that tab between presentations: expanded inside tabParent, a
 * 0.7-scaled card inside the tabHost switcher, a 0.55-scaled floating window inside the app, and a
 * system overlay window added through WindowManager. The static openTabs list is shared by every
 * tab, and initViews appends each new tab to it, so initTabList must run before the first tab is
 * built. Collapsing goes through prepareCollapse and showHeader, expanding through finishExpand,
 * and an overlay is marked by a WindowManager stored as the tag of the overlay root. Saved page
 * state lives in a folder under FileUtils.recentTabsDir named by folderName.
 */
package br.marcelo.monumentbrowser;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.AppBarLayout.ScrollingViewBehavior;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import br.marcelu.monumentbrowser.R;

import com.weldedex.ui.DialogView;
import com.weldedex.ui.IconButton;
import com.weldedex.ui.Metrics;
import com.weldedex.ui.StyledTextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

public final class BrowserTab
        extends CoordinatorLayout {

    /**
     * Shared by all tabs and created by initTabList. collapseTab, restoreTab and dockToMain remove
     * a tab and add it back, which moves it to the end, while scheduleRemoval and closeTab take it
     * out.
     */
    public static ArrayList openTabs;
    /**
     * ScriptFeature entries that notifyListeners applies to a tab in list order; initViews adds
     * the reading mode script at most once, checked with contains.
     */
    public static ArrayList listeners = new ArrayList<>();
    /**
     * One speech engine for the whole process; stopSpeech stops it, shuts it down and sets this
     * back to null.
     */
    public static TextToSpeech tts = null;
    /**
     * Result callback shared by every runScript call.
     */
    public static ValueCallback jsResultCallback = new EmptyCallback();
    public static int animDuration = 200;
    /**
     * Base size in dp that initTabList converts with Metrics.dp into the pixel value of
     * bottomBarHeight; until then bottomBarHeight keeps 40.
     */
    public static int bottomBarBaseDp = 53;
    public static int bottomBarHeight = 40;
    public static boolean pendingRestore;

    /**
     * Owning activity, used for creating views, for screen and root sizes, and for the current-tab
     * bookkeeping.
     */
    public MainActivity activity;
    TabManager tabController;
    WebBridge webBridge;

    /**
     * Set to null by releaseWebView. Of the methods that touch it, only runScript and
     * loadSavedPage check for null; clearPage and updateTitle swallow the resulting exception.
     */
    public BrowserWebView webView;
    public AddressBar addressBar;
    public LockableToolbar tabBar;
    public AppBarLayout appBar;
    private CoordinatorLayout.LayoutParams appBarParams;

    private CollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout.LayoutParams collapsingParams;

    /**
     * Swipeable card face shown while the tab is collapsed; showHeader and buildTabView replace
     * it, while clearChildren and startFloating remove it.
     */
    public SwipeLayout headerView;
    /**
     * Alternate bar container that updateLayout creates only when the toolbar is not in hidden
     * mode. It is dropped (set to null) when updateLayout switches back to appBar.
     */
    public XAppBarLayout appBarCompat;
    public XCoherentTaber tabHost;
    public ViewGroup tabParent;
    /**
     * Rebuilt from scratch by updateLayout and resetLayout each time they run, so edits made
     * elsewhere do not survive those calls.
     */
    public CoordinatorLayout.LayoutParams webViewParams;
    public File folder = null;
    /**
     * Subfolder name under FileUtils.recentTabsDir that holds this tab's saved URL, title, history
     * and .dsk marker.
     */
    public String folderName = null;
    public String startUrl = null;
    /**
     * True from startFloating until dockToMain; closeTab uses it to decide whether an overlay must
     * be detached first.
     */
    public boolean floating = false;
    /**
     * Set by closeTab and recreateWebView; removeThen does nothing for a tab with this flag set.
     */
    public boolean destroyed = false;
    public boolean restoring = false;
    public boolean desktopMode = false;
    public boolean hidden = false;
    /**
     * Row index into ThemeColors.colorPalette and drawablePalettes; 1 means night, as isNightTheme
     * reports.
     */
    public int theme = ThemeColors.defaultMode;

    public BrowserTab(MainActivity mainActivity) {
        super(mainActivity);
        activity = mainActivity;
        // The desktop mode flag is copied from the desktop user agent setting at creation and is not
        // updated later.
        desktopMode = HostActions.desktopUserAgent;
        // The folder work starts on its own thread before the views exist, and the views are then
        // built on the calling thread.
        loadInBackground();
        initViews();
    }

    public BrowserTab(MainActivity mainActivity, String link) {
        super(mainActivity);
        activity = mainActivity;
        desktopMode = HostActions.desktopUserAgent;
        // The link doubles as the saved-state folder name. The folder is created before
        // configureSettings builds its .dsk marker path from it; mkdirs does nothing when the
        // folder already exists.
        folderName = link;
        destroyed = false;
        new File(FileUtils.recentTabsDir, link).mkdirs();
        initViews();
        // Passing false re-applies the alternate user agent only when an earlier forced call left
        // the .dsk marker in place.
        configureSettings(false);
    }

    public BrowserTab(MainActivity mainActivity, String url, XCoherentTaber parent, ViewGroup taskPage) {
        super(mainActivity);
        activity = mainActivity;
        folderName = url;
        // Host and parent are set before initViews, so switcher and expand operations can use them
        // as soon as the tab exists.
        tabHost = parent;
        tabParent = taskPage;
        desktopMode = HostActions.desktopUserAgent;
        initViews();
        loadInBackground();
    }




    public static void initTabList() {
        // The list is created only once, so calling this again keeps every registered tab; the bar
        // height is recomputed on each call.
        if (openTabs == null) openTabs = new ArrayList();
        bottomBarHeight = Metrics.dp(bottomBarBaseDp);
    }

    public static void restoreTabs() {
        // Starts a TabListUpdater on a new thread with zero delay and no callback.
        runDelayed(0, (Runnable) null);
    }

    /**
     * Copies the list in reverse, empties the shared list, then posts one TabCloseTask per tab to
     * that tab's activity UI thread, newest first. For tabs A, B and C, tasks go out for C, B and
     * A. The calling thread sleeps 50 ms after each post, so three tabs block it for about 150 ms.
     */
    public static void reopenAllTabs() {
        ArrayList reversedList = new ArrayList();
        int size = openTabs.size();
        for (int i = size - 1; i >= 0; i--) {
            reversedList.add(openTabs.get(i));
        }
        openTabs.clear();
        for (int i = 0; i < size; i++) {
            BrowserTab tab = (BrowserTab) reversedList.get(i);
            tab.activity.runOnUiThread(new TabCloseTask(tab));
            try {
                Thread.sleep(50L);
            } catch (Exception e) {
            }
        }
    }

    private void initViews() {
        // The bridge is built first, before the web view that uses this tab.
        webBridge = new WebBridge(this);

        // Reading mode being on (its script set) switches this tab to theme 1, which isNightTheme
        // reports as night.
        ScriptFeature l = PageScripts.readingModeScript;
        if (l != null) {
            theme = 1;
            if (!listeners.contains(l)) listeners.add(l);
        }

        // The tab is registered before any child view exists. This throws if initTabList has not
        // yet created the list.
        openTabs.add(BrowserTab.this);

        // Fills the parent in both directions; showHeader and startFloating later replace these
        // params with card and floating sizes.
        setLayoutParams(new ConstraintLayout.LayoutParams(-1, -1));
        setBackgroundColor(ThemeColors.colorPalette[theme][ThemeColors.tabIndex]);
        Metrics.views.setElevation(this, Metrics.tabElevation);

        // The tab bar is created here but not added. showTabBar adds it and finishExpand removes
        // it, so it appears only in card and floating modes.
        tabBar = new LockableToolbar(this);
        addressBar = new AddressBar(this);
        webView = new BrowserWebView(activity, this);
        // The controller receives the first web view; recreateWebView later closes it and
        // registers a replacement.
        tabController = new TabManager(this, webView);

        appBar = new android.support.design.widget.AppBarLayout(activity);
        collapsingToolbar = new CollapsingToolbarLayout(activity);

        // Removing the outline provider on API 21 and later, together with zero elevation, leaves
        // the app bar without a shadow edge over the page.
        if (Build.VERSION.SDK_INT >= 21) {
            appBar.setOutlineProvider((android.view.ViewOutlineProvider) null);
        }

        Metrics.views.setElevation(appBar, 0);

        collapsingToolbar.addView(addressBar);
        appBar.addView(collapsingToolbar);

        // The web view is added before the app bar, so the app bar is the later child and is drawn
        // above the page.
        addView(webView);
        addView(appBar);

        setOnClickListener(new TabClickConsumer(this));
    }

    private void loadInBackground() {
        new Thread(new ToggleTabFolderRunnable(this)).start();
    }

    final void showTabBar() {
        try {
            // A view can have only one parent, so the bar is added only when it is not already a
            // child; the app bars are hidden instead of removed.
            if (indexOfChild(tabBar) == -1) {
                addView(tabBar);
            }
            appBar.setVisibility(View.GONE);
            if (appBarCompat != null) {
                appBarCompat.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the tab into a switcher card. It resets global colors, pads the web view under the tab
     * bar, covers the tab with a swipeable header, and gives the header and the tab bar one shared
     * click listener.
     */
    private void showHeader() {
        restoring = false;
        ThemeColors.currentTheme = ThemeColors.defaultMode;
        resetLayout();

        TabCardClickListener cardClickListener = new TabCardClickListener(BrowserTab.this);
        headerView = new SwipeLayout(activity);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        headerView.setOnClickListener(cardClickListener);
        tabBar.setOnClickListener(cardClickListener);

        addView(headerView);
        setHeaderListener(headerView);
        showTabBar();
        updateTitle();

        setBackgroundResource(ThemeColors.drawablePalettes[theme][ThemeColors.tabIndex]);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(-1, -1);

        // The measured root size is preferred; if reading it throws, the screen size is used
        // instead.
        int w, h;
        try {
            w = activity.getRootLayout().getMeasuredWidth();
            h = activity.getRootLayout().getMeasuredHeight();
        } catch (Exception e) {
            w = activity.getScreenWidth();
            h = activity.getScreenHeight();
        }

        // Landscape gives a half-width card and portrait a full-width one. A 2000×1000 root gives
        // 1000 px, and a 1080×2000 root gives 1080 px.
        layoutParams.width = w > h ? w / 2 : w;

        setLayoutParams(layoutParams);
        // A tab shown as a card is no longer the current tab, so the activity's reference is
        // cleared when it points here.
        if (activity.getCurrentTab() == BrowserTab.this) activity.setCurrentTab(null);
    }

    /**
     * Converts an expanded tab into a card at the front of the switcher and animates it down to
     * 0.7 scale. ScaleDownRunnable runs when the animation ends.
     */
    private void collapseTab() {
        prepareCollapse();
        showHeader();
        Metrics.views.setElevation(this, Metrics.mediumSpacing + 2);

        ((ViewGroup) getParent()).removeView(this);
        tabHost.setTransitionsEnabled(true);
        tabHost.addView(this, 0);

        animate().scaleX(0.7f).scaleY(0.7f).setDuration(animDuration)
                .withEndAction(new ScaleDownRunnable(this)).start();

        // Errors from the switcher's collapse hook are ignored, so list reordering still happens.
        try {
            activity.getCoherentTaber().onTabCollapsed(this);
        } catch (Exception e) {
        }

        openTabs.remove(BrowserTab.this);
        openTabs.add(BrowserTab.this);
    }

    /**
     * Pairs with restoreColor. Collapsing sets the global theme to the default and shows the
     * activity's tab bar; expanding sets the global theme to this tab's theme and hides that bar.
     */
    private void prepareCollapse() {
        ThemeColors.currentTheme = ThemeColors.defaultMode;
        activity.showTabBar();
    }

    private void restoreColor() {
        ThemeColors.currentTheme = theme;
        activity.hideTabBar();
    }

    private void attachToWindow() {
        // Nothing happens unless popout is enabled. The tab is detached first so attachOverlay can
        // add it to the new window root.
        if (!HostActions.popoutEnabled) return;
        if (getParent() != null) ((ViewGroup) getParent()).removeView(BrowserTab.this);
        attachOverlay(BrowserTab.this, activity);
    }

    private void moveToParent() {
        // Transitions are switched off only around the removal from tabHost. Then any other parent
        // is cleared before the tab joins tabParent.
        tabHost.setTransitionsEnabled(false);
        tabHost.removeView(BrowserTab.this);
        tabHost.setTransitionsEnabled(true);
        if (getParent() != null) ((ViewGroup) getParent()).removeView(BrowserTab.this);
        tabParent.addView(BrowserTab.this);
    }

    /**
     * Runs in a fixed order: colors, bar and web view layout, reparenting into tabParent, becoming
     * the current tab, clearing transforms, swapping the tab bar for the app bars, and finally
     * leaving openTabs.
     */
    private void finishExpand() {
        restoreColor();
        updateLayout();
        moveToParent();

        activity.setCurrentTab(BrowserTab.this);

        setTranslationX(0);
        setTranslationY(0);
        setAlpha(1);

        removeView(tabBar);
        appBar.setVisibility(View.VISIBLE);
        if (appBarCompat != null) appBarCompat.setVisibility(View.VISIBLE);

        scheduleRemoval();
    }

    private void scheduleRemoval() {
        openTabs.remove(BrowserTab.this);
        // Leaves openTabs first, then passes HostActions.threadCount as the delay argument of a
        // TabListUpdater thread with a SaveDirectoryRunnable callback.
        runDelayed(HostActions.threadCount, new SaveDirectoryRunnable(this, BrowserTab.this));
    }

    private void clearPage() {
        try {
            // Loading about:blank before stopLoading replaces the page. Any failure, including a
            // web view already released to null, is swallowed.
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.priorityUrls.clear();
        } catch (Exception e) {
        }
    }

    /**
     * Builds the card face for a saved tab and returns the RestoreClickListener wired to it, so
     * callers can attach the same listener to the tab bar.
     */
    private View.OnClickListener buildTabView(String url, String title, File thumb) {
        headerView = new SwipeLayout(activity);
        headerView.setGravity(Gravity.CENTER);
        headerView.setOrientation(LinearLayout.VERTICAL);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        setHeaderListener(headerView);

        setTranslationX(0f);
        setTranslationY(0f);

        LinearLayout container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));

        ImageView imageView = new ImageView(activity);
        if (thumb != null) {
            imageView.setMinimumWidth(Metrics.dp(80));
            imageView.setMinimumHeight(Metrics.dp(80));
            imageView.setLayoutParams(new LinearLayout.LayoutParams(Metrics.dp(80), Metrics.dp(80)));
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The thumbnail is decoded with default options at full size, then shown in a fixed
            // 80dp square.
            imageView.setImageBitmap(BitmapFactory.decodeFile(thumb.getPath(), options));
        } else {
            StyledTextView view = StyledTextView.createLabel(activity);
            // Only the first character is shown, and only for titles longer than one character.
            // "News" shows "N", while "A" or an empty title shows "...". In this branch the empty
            // ImageView is still added below.
            view.setText(title.length() > 1 ? "" + title.charAt(0) : "...");
            view.setTextColor(Color.WHITE);
            view.setMinimumWidth(Metrics.dp(80));
            view.setMinimumHeight(Metrics.dp(80));
            Metrics.views.setElevation(view, 5);
            view.setLayoutParams(new LinearLayout.LayoutParams(Metrics.dp(80), Metrics.dp(80)));
            view.setBackgroundResource(R.drawable.rectangle_xfavorite_default_accent);
            container.addView(view);
        }

        StyledTextView titleView = new StyledTextView(activity);
        int p = Metrics.mediumSpacing;
        titleView.setPadding(p, p, p, p);
        titleView.setText(title);
        titleView.setTextSize(17f);
        titleView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        titleView.setMaxLines(3);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        container.addView(imageView);
        container.addView(titleView);
        headerView.addView(container);

        // The listener gets the image view and the URL to restore the page from.
        RestoreClickListener listener = new RestoreClickListener(
                BrowserTab.this, imageView, url);

        addView(headerView);
        headerView.setOnClickListener(listener);
        return listener;
    }

    /**
     * Every call starts a new thread that runs TabListUpdater with the given delay and callback;
     * the callback may be null, as in restoreTabs.
     */
    private static void runDelayed(int delayMs, Runnable callback) {
        new Thread(new TabListUpdater(delayMs, callback)).start();
    }

    private void setHeaderListener(SwipeLayout swipeLayout) {
        // The touch handler is tied to the switcher the activity returns at the time of this call.
        swipeLayout.touchHandler = new TabSwipeTouchListener(BrowserTab.this, activity.getCoherentTaber());
    }

    public static void evalJs(BrowserWebView webView, String script) {
        // Uses a new EmptyCallback per call instead of the shared jsResultCallback.
        webView.evaluateJavascript(script, new EmptyCallback());
    }

    private static void attachOverlay(BrowserTab tab, MainActivity mainActivity) {
        // TYPE_PHONE is used below API 26 and TYPE_APPLICATION_OVERLAY from 26 on. Both need the
        // overlay permission, and without it WindowManager.addView throws.
        int windowType = Build.VERSION.SDK_INT < 26 ? WindowManager.LayoutParams.TYPE_PHONE : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        ConstraintLayout root = new ConstraintLayout(mainActivity);
        // The window takes the tab's visible size, which is the layout size times the current
        // scale. A 1300 px wide tab at 0.55 scale gives a 715 px window.
        int width = (int) (tab.getLayoutParams().width * tab.getScaleX());
        int height = (int) (tab.getLayoutParams().height * tab.getScaleY());

        WindowManager.LayoutParams params;
        if (Build.VERSION.SDK_INT < 21) {
            params = new WindowManager.LayoutParams(width, height, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        } else {
            // From API 21 on, NOT_TOUCH_MODAL is added so touches outside the small window reach
            // whatever is behind it; NOT_FOCUSABLE keeps the keyboard away from it in both cases.
            params = new WindowManager.LayoutParams(width, height, windowType, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
        }

        // Places the window in the bottom-end corner, inset by mediumSpacing on both axes.
        params.gravity = Gravity.BOTTOM | Gravity.END;
        params.x = Metrics.mediumSpacing;
        params.y = Metrics.mediumSpacing;

        tab.setTranslationX(0f);
        tab.setTranslationY(0f);

        WindowManager wm = mainActivity.requireWindowManager();
        // The drag listener gets the window params, root and manager so it can move the window by
        // updating its layout.
        DragScaleTouchListener dragListener = new DragScaleTouchListener(params, root, wm, tab.activity);
        tab.tabBar.touchListener = dragListener;

        wm.addView(root, params);
        // The tag is set only after the window is added. detachOverlay treats a parent with a
        // non-null tag as an overlay root and reads the manager back from it.
        root.setTag(wm);
        root.addView(tab);

        // Inside the overlay root, the tab keeps its unscaled size and is constrained to all four
        // edges of the root.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                tab.getLayoutParams().width, tab.getLayoutParams().height);
        layoutParams.topToTop = 0;
        layoutParams.leftToLeft = 0;
        layoutParams.rightToRight = 0;
        layoutParams.bottomToBottom = 0;

        tab.setLayoutParams(layoutParams);
        tab.tabBar.toggleLockButton();
        tab.requestLayout();
    }

    static void loadSavedPageFrom(BrowserTab tab, File folder, boolean setContent) {
        // Static entry to the private loadSavedPage, passing true as its setContent flag.
        tab.loadSavedPage(folder, true);
    }

    public static void removeThen(BrowserTab tab, Runnable callback) {
        // Destroyed tabs and tabs missing from openTabs are ignored. Otherwise the tab leaves the
        // list and TabRestorer gets its old index; a tab at index 2 is handed over with 2, on a
        // new thread.
        if (tab.destroyed) return;
        int index = openTabs.indexOf(tab);
        if (index == -1) return;
        openTabs.remove(tab);
        runDelayed(0, new TabRestorer(index, tab, callback));
    }

    // Adds a bar of icon buttons with a text size label to the address bar.
    static void buildReaderBar(BrowserTab tab, String url) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        LinearLayout layout = new LinearLayout(tab.activity);
        Metrics.views.setElevation(layout, 10.0F);
        layout.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setPadding(Metrics.mediumSpacing, 0, Metrics.mediumSpacing, 0);
        // The check reads the global current theme, but the color comes from the palette row of
        // this tab's theme.
        layout.setBackgroundColor(ThemeColors.currentTheme == 0
                ? -395800 : ThemeColors.colorPalette[tab.theme][ThemeColors.menuIndex]);
        tab.addressBar.addView(layout);

        // A single mutable counter is shared by the decrease and increase tasks and the label, so
        // both buttons change the same value.
        AtomicInteger fontSize = new AtomicInteger();
        fontSize.set(HostActions.getReadModePageSize());
        StyledTextView sizeLabel = new StyledTextView(tab.activity,
                ThemeColors.colorPalette[tab.theme][ThemeColors.textIndex]);
        sizeLabel.setAlpha(0.7F);
        // Evaluated left to right, so the integers add before the string join: a stored size of 3
        // shows "18px".
        sizeLabel.setText(fontSize.get() + 15 + "px");

        IconButton smallerButton = new IconButton(58831, tab.activity.getString(R.string.smaller), tab.activity);
        smallerButton.setInnerPadding(Metrics.mediumSpacing);
        smallerButton.setAlpha(0.7F);
        smallerButton.action = new FontSizeDecreaseTask(tab, smallerButton, fontSize, sizeLabel);
        layout.addView(smallerButton);
        layout.addView(sizeLabel);

        IconButton largerButton = new IconButton(58830, tab.activity.getString(R.string.larger), tab.activity);
        largerButton.setInnerPadding(Metrics.mediumSpacing);
        largerButton.setAlpha(0.7F);
        largerButton.action = new FontSizeIncreaseTask(tab, largerButton, fontSize, sizeLabel);
        layout.addView(largerButton);

        IconButton styleButton = new IconButton(57704, tab.activity.getString(R.string.save), tab.activity);
        styleButton.setAlpha(0.7F);
        styleButton.setInnerPadding(Metrics.mediumSpacing);
        ((LinearLayout.LayoutParams) styleButton.getLayoutParams()).setMargins(Metrics.mediumSpacing, 0, 0, 0);
        styleButton.action = new SaveArchiveTask(tab, styleButton);
        layout.addView(styleButton);

        IconButton linkButton = new IconButton(58128, tab.activity.getString(R.string.listen), tab.activity);
        linkButton.setInnerPadding(Metrics.mediumSpacing);
        linkButton.setAlpha(0.7F);
        ((LinearLayout.LayoutParams) linkButton.getLayoutParams()).setMargins(Metrics.mediumSpacing, 0, 0, 0);
        linkButton.action = new SpeakTask(tab, linkButton, linkButton, url);
        layout.addView(linkButton);

        IconButton optionsButton = new IconButton(58336, tab.activity.getString(R.string.tabs), tab.activity);
        optionsButton.setInnerPadding(Metrics.mediumSpacing);
        optionsButton.setAlpha(0.8F);
        ((LinearLayout.LayoutParams) optionsButton.getLayoutParams()).setMargins(Metrics.mediumSpacing, 0, 0, 0);
        optionsButton.setOnClickListener(new MinimizeTabClickListener(tab));
        optionsButton.setOnLongClickListener(new OptionsButtonLongClickListener(tab));
        layout.addView(optionsButton);

        IconButton menuButton = new IconButton(58835, tab.activity.getString(R.string.menu), tab.activity);
        menuButton.setInnerPadding(Metrics.mediumSpacing);
        menuButton.setAlpha(0.8F);
        ((LinearLayout.LayoutParams) menuButton.getLayoutParams()).setMargins(Metrics.mediumSpacing, 0, 0, 0);
        menuButton.action = new ShowAddressMenuTask(tab, menuButton);
        layout.addView(menuButton);

        // The close button and the back handler share this ClearViewRunnable, so both paths use
        // the same teardown.
        ClearViewRunnable updater = new ClearViewRunnable(tab, layout);
        CallbackRemoveRunnable barListener = new CallbackRemoveRunnable(tab, updater);
        // Registered globally in Metrics.backHandlers, so the bar can be torn down from outside
        // this method.
        Metrics.backHandlers.add(barListener);

        IconButton closeButton = new IconButton(57676, tab.activity.getString(R.string.close), tab.activity);
        closeButton.setInnerPadding(Metrics.mediumSpacing);
        closeButton.setAlpha(0.7F);
        ((LinearLayout.LayoutParams) closeButton.getLayoutParams()).setMargins(Metrics.largeSpacing, 0, 0, 0);
        closeButton.action = new ViewRunnableTask(tab, closeButton, updater);
        layout.addView(closeButton);
        layout.setOnClickListener(new ReaderBarClickConsumer(tab));
    }

    /**
     * Puts a saved, not-yet-loaded tab into the switcher as a 0.7-scaled card at index 0. Its tab
     * bar shows the title and uses the same restore listener as the card face.
     */
    static void showSavedTab(BrowserTab tab, String url, String title, File icon, File history) {
        tab.setBackgroundResource(ThemeColors.drawablePalettes[tab.theme][ThemeColors.tabIndex]);
        View.OnClickListener listener = tab.buildTabView(url, title, icon);
        // The card takes the measured root width; a root that has not been measured yet gives 0.
        tab.getLayoutParams().width = tab.activity.getRootLayout().getMeasuredWidth();
        tab.setScaleX(0.7F);
        tab.setScaleY(0.7F);
        tab.setTranslationY(0.0F);
        tab.setTranslationX(0.0F);
        tab.tabHost.addView(tab, 0);
        Metrics.views.setElevation(tab, Metrics.mediumSpacing);
        tab.tabBar.setTitle(title);
        tab.tabBar.setOnClickListener(listener);
        tab.showTabBar();
        // updateLayout runs before resetLayout, so the final state has the app bars removed and
        // the web view padded under the tab bar.
        tab.updateLayout();
        tab.resetLayout();
    }

    public static boolean detachOverlay(BrowserTab tab) {
        try {
            ViewGroup root = (ViewGroup) tab.getParent();
            // A tab with no parent, or one whose parent has no tag, is not in an overlay, so it is
            // left in place and false is returned.
            if (root == null) return false;
            if (root.getTag() == null) return false;

            root.removeView(tab);

            LockableToolbar toolbar = tab.tabBar;
            // The lock button exists only in overlay mode; it is removed and cleared, and the bar
            // margins go back to 0.
            if (toolbar.lockButton != null)
                toolbar.removeView(toolbar.lockButton);

            toolbar.updateMargins(0);
            toolbar.lockButton = null;

            WindowManager wm = (WindowManager) root.getTag();
            // Removing the root closes the overlay window; clearing the tag keeps a later call
            // from treating this root as an overlay again.
            wm.removeView(root);
            root.setTag(null);

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    static View.OnClickListener buildTabViewFor(BrowserTab tab, String url, String title, File icon, File history) {
        // Static access to the private buildTabView; the history file is not used.
        return tab.buildTabView(url, title, icon);
    }

    public static void recreateWebView(BrowserTab tab) {
        // Marks the tab destroyed, stops speech, blanks and empties the old page, then reloads
        // saved state. That runs before the replacement exists, so the old web view is the one
        // whose currentHost gets set.
        tab.destroyed = true;
        stopSpeech();
        tab.clearPage();
        tab.webView.clearHistory();
        tab.webView.removeAllViews();
        tab.loadSavedState();
        tab.removeView(tab.webView);
        tab.webView.onPause();
        tab.webView.destroyDrawingCache();
        tab.webView.destroy();
        // The old view is removed and destroyed before the controller drops its tabs, so no
        // reference to it stays registered.
        tab.tabController.closeAll();

        // The replacement starts paused, is registered with the controller and is added as a
        // child.
        tab.webView = new BrowserWebView(tab.activity, tab);
        tab.webView.onPause();
        tab.tabController.addTab(tab.webView);
        tab.addView(tab.webView);

        // Removing and re-adding the tab bar makes it the last child, drawn above the new web
        // view.
        tab.removeView(tab.tabBar);
        tab.addView(tab.tabBar);
    }


    public static String formatTimestamp() {
        // Uses the default locale and time zone. The result is eight date digits, an underscore
        // and six time digits, which sort in time order and are used in file and folder names.
        return new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
    }

    public static void stopSpeech() {
        if (tts != null) {
            // stop and shutdown are guarded separately, so shutdown still runs when stop throws.
            // Clearing the field makes repeated calls do nothing.
            try {
                tts.stop();
            } catch (Exception e) {
            }
            try {
                tts.shutdown();
            } catch (Exception e) {
            }
            tts = null;
        }
    }

    public final void closeTab() {
        // The flag is set first so removeThen ignores this tab while teardown runs; a floating tab
        // leaves its overlay before its views are released.
        destroyed = true;
        if (floating) BrowserTab.detachOverlay(BrowserTab.this);
        clearPage();
        openTabs.remove(BrowserTab.this);
        try {
            webView.loadUrl("about:blank");
        } catch (Exception e) {
        }
        releaseWebView();
        // Deleting the saved files runs on its own thread, after the web view has been released.
        new Thread(new TabFileDeleter(BrowserTab.this)).start();
    }

    /**
     * Detaches the tab and all its children, closes the controller, then destroys the web view and
     * empties its URL lists. Errors in that block are swallowed, and webView is null afterwards
     * whatever happened.
     */
    public final void releaseWebView() {
        ViewParent parent = getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(BrowserTab.this);
        }
        removeAllViews();
        tabController.closeAll();

        try {
            webView.clearHistory();
            webView.destroyDrawingCache();
            webView.destroy();
            webView.priorityUrls.clear();
            webView.allUrls.clear();
            addressBar.removeAllViews();
            tabBar.removeAllViews();
            collapsingToolbar.removeAllViews();
        } catch (Exception e) {
        }
        webView = null;
    }


    public final void setHost(XCoherentTaber xCoherentTaber, ViewGroup viewGroup) {
        tabHost = xCoherentTaber;
        tabParent = viewGroup;
    }

    /**
     * Shrinks the tab into a floating window at the bottom-right of tabParent, with a draggable
     * tab bar that expands it on click. A non-null true argument also moves it into a system
     * overlay; a null Boolean throws on unboxing.
     */
    public final void startFloating(Boolean attachOverlay) {
        removeView(headerView);
        setY(0);
        setX(0);

        tabBar.setOnClickListener(new ExpandButtonClickListener(BrowserTab.this));

        Metrics.views.setElevation(this, Metrics.tabElevation + Metrics.floatingElevation);
        setBackgroundResource(ThemeColors.drawablePalettes[theme][ThemeColors.tabIndex]);
        updateLayout();

        // Width in dp is chosen from the screen width. Below 400dp it is 420, from 400 to 520dp it
        // is 530, and above that 650. Height is a 16:9 area plus 40dp for the bar: 530 gives 298 +
        // 40 = 338dp.
        int browserWidth = activity.getScreenWidth();
        int targetWidth = 420;
        if (browserWidth >= Metrics.dp(400)) {
            if (browserWidth <= Metrics.dp(520)) {
                targetWidth = 530;
            } else {
                targetWidth = 650;
            }
        }
        int targetHeight = (int) (targetWidth * 0.5625) + 40;

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                Metrics.dp(targetWidth), Metrics.dp(targetHeight));
        layoutParams.bottomToBottom = 0;
        layoutParams.rightToRight = 0;

        setLayoutParams(layoutParams);
        if (indexOfChild(tabBar) == -1) addView(tabBar);

        resetLayout();
        // The parent is read before moveToParent changes it; the switcher is relaid out only when
        // the tab had been attached somewhere.
        boolean hasActiveParent = getParent() != null;
        moveToParent();

        if (hasActiveParent) {
            tabHost.relayout();
        }

        tabBar.closeButton.setTextSize(27f);
        tabBar.backButton.setTextSize(27f);

        android.widget.RelativeLayout.LayoutParams backParams =
                (android.widget.RelativeLayout.LayoutParams) tabBar.backButton.getLayoutParams();
        backParams.rightMargin = Metrics.dp(60);

        android.widget.RelativeLayout.LayoutParams titleParams =
                (android.widget.RelativeLayout.LayoutParams) tabBar.titleView.getLayoutParams();
        titleParams.rightMargin = Metrics.dp(110);

        // In this mode the close button gets the delete listener, and the back and title views get
        // right margins of 60 and 110dp to make room for it.
        tabBar.closeButton.setOnClickListener(new DeleteButtonClickListener(BrowserTab.this));

        float floatScale = 0.55f;
        setScaleX(floatScale);
        setScaleY(floatScale);

        // The offset is 0.55 × 0.45 of the layout size, minus spacing. For a 1060 px wide tab, X
        // gets (int) 262.35 = 262, minus largeSpacing; Y subtracts twice largeSpacing.
        int transX = (int) (layoutParams.width * 0.55 * 0.45);
        int transY = (int) (layoutParams.height * 0.55 * 0.45);
        setTranslationX(getTranslationX() + transX - Metrics.largeSpacing);
        setTranslationY(getTranslationY() + transY - (Metrics.largeSpacing * 2));
        requestLayout();

        ViewDragScaler dragHandler = new ViewDragScaler(BrowserTab.this);
        tabBar.touchListener = dragHandler;
        floating = true;

        // The overlay is attempted only after every in-app floating step is done, and
        // attachToWindow returns at once when popout is disabled.
        if (attachOverlay) attachToWindow();
        NoticePopup companion = NoticePopupHolder.instance;
        NoticePopup.show(activity);
    }

    /**
     * Loads into the controller's current web view, not the webView field. The HTTP prefix is
     * matched case-insensitively, while the other prefixes are case-sensitive.
     */
    public final void navigate(String url) {
        BrowserWebView browserWebView = tabController.getCurrentTab();
        String lowerUrl = url.toLowerCase();

        if (lowerUrl.startsWith(AppConstants.SCHEME_HTTP)) {
            browserWebView.loadUrl(url);
            return;
        }

        if (!url.startsWith(AppConstants.SCHEME_ABOUT) && !url.startsWith(AppConstants.SCHEME_JAVASCRIPT)) {
            // A string with a colon and no space, such as mailto:x or host:8080, goes out as an
            // intent before the dot test runs.
            if (!url.contains(" ") && url.contains(":")) {
                browserWebView.openIntentUrl(url);
                return;
            }

            if (!url.contains(" ") && url.contains(".")) {
                browserWebView.loadUrl("http://" + url);
                return;
            }

            // Anything else, including any input with a space, becomes a search URL; failures
            // while encoding it are ignored.
            try {
                browserWebView.loadUrl(HostActions.encodeSearchUrl(url));
            } catch (Exception e) {
            }
            return;
        }

        browserWebView.loadUrl(url);
    }

    public final void configureSettings(boolean forceSetup) {
        File targetDir = new File(FileUtils.recentTabsDir, folderName);
        // The .dsk marker file keeps the alternate user agent for this tab.
        File configMarker = new File(targetDir, ".dsk");

        // forceSetup writes the marker, so later calls with false, like the one in the second
        // constructor, re-apply the same settings for this folder.
        if (forceSetup || configMarker.exists()) {
            String operaUserAgent = "Mozilla/5.0 (Linux; Android 10; ELE-L29) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.149 Mobile Safari/537.36 OPR/57.1.2830.52480";
            // Alternate mobile user agent string; overview mode is on and wide viewport is off.
            webView.getSettings().setUserAgentString(operaUserAgent);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(false);

            if (forceSetup) {
                try {
                    // createNewFile needs the tab folder to exist, and the second constructor
                    // creates it; a failure leaves no marker and is ignored.
                    configMarker.createNewFile();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Returns true, meaning handled, only for http URLs found in the shortcut store; anything else
     * shows the page as not bookmarked.
     */
    public final boolean handleUri(Uri uri) {
        try {
            String strUrl = uri.toString();
            if (strUrl.startsWith(AppConstants.SCHEME_HTTP)) {
                // A matching HTTP URL marks the page as bookmarked and returns early, skipping the
                // reset below.
                if (BookmarkStore.contains(strUrl)) {
                    addressBar.showBookmarked(true);
                    return true;
                }
            } else {
                if (strUrl.startsWith(AppConstants.SCHEME_MAGNET)) {
                    // Magnet links are opened only when this tab is the current one; they still
                    // fall through to the not-bookmarked result.
                    if (activity.getCurrentTab() == BrowserTab.this) {
                        webView.openIntentUrl(strUrl);
                    }
                }
            }
            addressBar.showBookmarked(false);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public final void goBack() {
        tabController.goBack();
    }

    public final void showUrl(String url) {
        // While the user is editing the address field, page URL updates do not overwrite their
        // text; a null URL is ignored.
        if (!addressBar.urlInput.isFocused()) {
            if (url != null) addressBar.urlListener.onUrl(url);
        }
    }

    public final void goForward() {
        tabController.goForward();
    }

    public final void runScript(String script) {
        if (webView != null) webView.evaluateJavascript(script, jsResultCallback);
    }

    public final String getCurrentUrl() {
        return webView.getUrl();
    }

    public final void updateTitle() {
        try {
            String title = webView.getTitle();
            // A null title becomes the fixed text "blank page". A title of zero or one character,
            // such as "" or "X", is replaced by the URL.
            if (title == null) {
                title = "blank page";
            } else if (title.length() <= 1) {
                title = webView.getUrl();
            }
            tabBar.setTitle(title);
        } catch (Exception e) {
        }
    }

    public final void loadSavedState() {
        // Reads from this tab's own folder and passes false as setContent.
        loadSavedPage(new File(FileUtils.recentTabsDir, folderName), false);
    }

    private void loadSavedPage(File folder, boolean setContent) {
        File urlFile = new File(folder, AppConstants.KEY_URL);
        File titleFile = new File(folder, AppConstants.KEY_TITLE);
        File historyFile = new File(folder, "HISTORY");
        String url = FileUtils.readText(urlFile);
        String title = FileUtils.readText(titleFile);
        // Pages without a host, such as about:blank, use the key "000" for the icon lookup and for
        // the web view's currentHost.
        String host = Uri.parse(url).getHost();
        if (host == null) host = "000";

        File storageDir = FileUtils.iconFor(host);

        if (webView != null) {
            webView.currentHost = host;
        }

        MainActivity activity = this.activity;
        TabSaveTask runnable;
        runnable = new TabSaveTask(this, setContent, url, title, storageDir, historyFile);
        // The UI-thread work goes to TabSaveTask, so this method can be called from a background
        // thread.
        activity.runOnUiThread(runnable);
    }

    /**
     * Builds one of two bar arrangements. In hidden-toolbar mode, the stock appBar holds the
     * collapsing toolbar and the web view scrolls with ScrollingViewBehavior. Otherwise the
     * toolbar moves into appBarCompat, appBar shrinks to 0 height and the web view uses
     * XAppBarLayoutBehavior.
     */
    public final void updateLayout() {
        try {
            addressBar.setLayoutParams(new CollapsingToolbarLayout.LayoutParams(-1, -1));

            appBarParams = new CoordinatorLayout.LayoutParams(-1, bottomBarHeight);
            webViewParams = new CoordinatorLayout.LayoutParams(-1, -1);
            collapsingParams = new AppBarLayout.LayoutParams(-1, -1);

            if (HostActions.isToolbarHidden()) {
                collapsingParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
                AppBarLayout.ScrollingViewBehavior webViewBehavior = new AppBarLayout.ScrollingViewBehavior(activity, null);
                webViewParams.setBehavior(webViewBehavior);

                if (indexOfChild(appBar) == -1) addView(appBar);
                // The collapsing toolbar is removed from both containers before it is added to
                // appBar, since a view can have only one parent.
                if (appBar.indexOfChild(collapsingToolbar) == -1) {
                    removeView(BrowserTab.this.appBar);
                    removeView(appBarCompat);
                    addView(appBar);
                    appBarCompat.removeView(collapsingToolbar);
                    appBar.removeView(collapsingToolbar);
                    appBar.addView(collapsingToolbar);
                    appBarCompat = null;
                }

                collapsingToolbar.setLayoutParams(collapsingParams);
                appBar.setLayoutParams(appBarParams);
                addressBar.showBottomProgress();

                // Without nested scrolling the bar stays fixed: scroll flags become 0 and the page
                // leaves room for it, so a 106 px bar gives a 106 px bottom margin.
                if (!HostActions.nestedScrollEnabled) {
                    webViewParams.bottomMargin = bottomBarHeight;
                    collapsingParams.setScrollFlags(0);
                }
            } else {
                collapsingParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
                if (appBarCompat == null) appBarCompat = new XAppBarLayout(activity);
                // appBar stays in the tree at zero height, while appBarCompat shares the same
                // appBarParams.
                appBar.setLayoutParams(new CoordinatorLayout.LayoutParams(-1, 0));

                XAppBarLayout.XAppBarLayoutBehavior enterBehavior = new XAppBarLayout.XAppBarLayoutBehavior();
                webViewParams.setBehavior(enterBehavior);

                // The collapsing toolbar is moved into appBarCompat only when appBarCompat is not
                // yet a child of this tab.
                if (indexOfChild(appBarCompat) == -1) {
                    appBar.removeView(collapsingToolbar);
                    removeView(appBarCompat);
                    addView(appBarCompat);
                    appBarCompat.removeView(collapsingToolbar);
                    appBarCompat.addView(collapsingToolbar);
                }

                appBarParams.gravity = 8388693;
                collapsingToolbar.setLayoutParams(collapsingParams);
                appBarCompat.setLayoutParams(appBarParams);
                addressBar.showTopProgress();

                if (!HostActions.nestedScrollEnabled) {
                    webViewParams.bottomMargin = bottomBarHeight;
                    collapsingParams.setScrollFlags(0);
                }
            }

            // Failures anywhere in the switch are only printed, and the web view then keeps its
            // previous params.
            webView.setLayoutParams(webViewParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Card and floating layout: the web view is inset by smallSpacing on the sides and bottom and
     * by the tab bar height on top, and both app bars are removed.
     */
    public final void resetLayout() {
        try {
            webViewParams = new CoordinatorLayout.LayoutParams(-1, -1);
            webViewParams.setMargins(Metrics.smallSpacing, tabBar.getLayoutParams().height, Metrics.smallSpacing, Metrics.smallSpacing);
            webView.setLayoutParams(webViewParams);
            removeView(appBar);
            if (appBarCompat != null) removeView(appBarCompat);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void duplicateTab() {
        try {
            // A home page with the tab scheme only brings the home screen forward (if hidden) and
            // empties the address field; no new tab is made.
            if (HostActions.homePage.startsWith(AppConstants.SCHEME_TAB)) {
                if (activity.getHomeLayout().getVisibility() == View.GONE) {
                    activity.animateRootIn(new TabDisplayTask(BrowserTab.this));
                    activity.getUrlInput().setText("");
                }
                return;
            }
            // The new tab registers itself in openTabs and takes this tab's host and parent before
            // it navigates. This tab collapses before the new one expands through showTab.
            BrowserTab newTab = new BrowserTab(activity);
            newTab.setHost(tabHost, tabParent);
            newTab.navigate(HostActions.homePage);
            collapseTab();
            newTab.showTab();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like collapseTab but without animation or the switcher hook: the tab shows its card face, is
     * scaled to 0.7 at the front of tabHost, and moves to the end of openTabs.
     */
    public final void restoreTab() {
        showHeader();
        setScaleX(0.7f);
        setScaleY(0.7f);
        setTranslationX(0);
        setTranslationY(0);
        openTabs.remove(BrowserTab.this);
        openTabs.add(BrowserTab.this);

        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(BrowserTab.this);

        tabHost.addView(BrowserTab.this, 0);
        Metrics.views.setElevation(this, Metrics.mediumSpacing);
    }

    public final void minimizeTab() {
        collapseTab();
        activity.clearCurrentTab();
    }


    public final void resetScale() {
        setScaleX(1.0f);
        setScaleY(1.0f);
        setTranslationX(0.0f);
        setTranslationY(0.0f);

        // Undoes the scaling from startFloating and resets the bar buttons to 27-point text and
        // unit scale.
        tabBar.closeButton.setTextSize(27f);
        tabBar.backButton.setTextSize(27f);
        tabBar.closeButton.setScaleX(1f);
        tabBar.closeButton.setScaleY(1f);
        tabBar.backButton.setScaleX(1f);
        tabBar.backButton.setScaleY(1f);
    }

    public final void dockToMain() {
        // A tab leaving an overlay is put back into tabParent, and MainActivity is started again
        // to bring the app forward.
        if (BrowserTab.detachOverlay(BrowserTab.this)) {
            tabParent.removeView(BrowserTab.this);
            tabParent.addView(BrowserTab.this);
            activity.startActivity(new Intent(activity, MainActivity.class));
        }

        removeView(headerView);
        removeView(tabBar);

        appBar.setVisibility(View.VISIBLE);
        if (appBarCompat != null) appBarCompat.setVisibility(View.VISIBLE);

        webView.setVisibility(View.VISIBLE);
        setBackgroundColor(ThemeColors.colorPalette[theme][ThemeColors.tabIndex]);
        Metrics.views.setElevation(this, Metrics.tabElevation);

        // The tab that was current before is turned back into a card first, then this one becomes
        // current at full size.
        if (activity.getCurrentTab() != null) activity.getCurrentTab().restoreTab();

        activity.setCurrentTab(BrowserTab.this);
        setLayoutParams(new ConstraintLayout.LayoutParams(-1, -1));
        updateLayout();
        openTabs.remove(BrowserTab.this);
        openTabs.add(BrowserTab.this);
        resetScale();
        // Restores the normal tab bar listeners and margins, drops the drag handler, and clears
        // the floating flag.
        tabBar.attachClickListeners();
        tabBar.updateMargins(0);
        tabBar.touchListener = null;
        floating = false;
        ThemeColors.currentTheme = theme;
    }

    public final void startFloatingInApp() {
        startFloating(false);
    }

    /**
     * Returns this so a new tab can be shown in the same expression that creates it.
     */
    public final BrowserTab showTab() {
        Metrics.views.setElevation(this, Metrics.tabElevation);
        setBackgroundColor(ThemeColors.colorPalette[theme][ThemeColors.tabIndex]);
        requestLayout();
        finishExpand();
        return BrowserTab.this;
    }

    public final void clearChildren() {
        if (headerView != null) {
            removeView(headerView);
            headerView = null;
        }
        // Children are collected first and removed afterwards, because removing during the index
        // loop would shift later children and skip some.
        int childCount = getChildCount();
        ArrayList itemsToRemove = new ArrayList();
        int i = 0;
        while (i < childCount) {
            // Keeps web views, app bars and the chrome client's custom view, and removes every
            // other child.
            if (!(getChildAt(i) instanceof BrowserWebView) &&
                    !(getChildAt(i) instanceof android.support.design.widget.AppBarLayout) &&
                    getChildAt(i) != webView.webChromeClient.customView) {
                itemsToRemove.add(getChildAt(i));
            }
            i++;
        }
        Iterator itemsIterator = itemsToRemove.iterator();
        while (itemsIterator.hasNext()) {
            removeView((View) itemsIterator.next());
        }
        // After expanding, the width goes back to match parent and the scale animates up to 1;
        // ScaleResetRunnable runs at the end.
        finishExpand();
        getLayoutParams().width = -1;
        Metrics.views.setElevation(this, Metrics.tabElevation);
        setBackgroundColor(ThemeColors.colorPalette[theme][ThemeColors.tabIndex]);
        requestLayout();
        animate().scaleX(1.0f).scaleY(1.0f).setDuration(animDuration)
                .withEndAction(new ScaleResetRunnable(this)).start();
    }

    public final boolean isNightTheme() {
        return theme == 1;
    }

    public final void notifyListeners() {
        if (listeners != null) {
            for (int i = 0; i < listeners.size(); i++) {
                ((ScriptFeature) listeners.get(i)).apply(this);
            }
        }
    }

    public final void refreshTheme() {
        // Re-applies the global theme, tab background, address bar and tab bar colors from this
        // tab's theme.
        ThemeColors.currentTheme = theme;
        setBackgroundResource(ThemeColors.drawablePalettes[theme][ThemeColors.tabIndex]);
        addressBar.applyTheme();
        tabBar.applyColors();
    }


    public final void saveArchive() {
        try {
            // The ad is shown first, then the archive is written under savedPagesDir, in a folder
            // for the host and a subfolder named by the timestamp.
            activity.showInterstitialAd();
            Uri sourceUri = Uri.parse(webView.getUrl());
            String host = sourceUri.getHost();

            String title = webView.getTitle();
            // A title of zero or one character is saved as "...". A null title throws, and the
            // catch then skips the whole save.
            if (title.length() <= 1) title = "...";

            // A URL without a host makes the File constructor throw on its null child, so nothing
            // is saved.
            File archiveDir = new File(FileUtils.savedPagesDir, host);
            if (!archiveDir.exists()) archiveDir.mkdirs();

            File timeDir = new File(archiveDir, formatTimestamp());
            if (!timeDir.exists()) timeDir.mkdirs();

            File infoFile = new File(timeDir, AppConstants.KEY_URL);
            File titleFile = new File(timeDir, AppConstants.KEY_TITLE);
            File iconFile = new File(timeDir, AppConstants.KEY_ICON);
            File mhtFile = new File(timeDir, "index.mht");

            infoFile.createNewFile();
            titleFile.createNewFile();
            iconFile.createNewFile();
            mhtFile.createNewFile();

            FileUtils.writeText(infoFile, sourceUri.toString());
            FileUtils.writeText(titleFile, title);

            File activeIcon = FileUtils.iconFor(host);
            if (activeIcon != null) FileUtils.copyFile(activeIcon, iconFile);

            // Passing false writes to exactly this path; SavedPageCallback receives the result
            // when the web view finishes.
            webView.saveWebArchive(mhtFile.getAbsolutePath(), false, new SavedPageCallback(BrowserTab.this));
        } catch (Exception e) {
        }
    }

    public final void addToHomeScreen() {
        try {
            String currentUrl = webView.getUrl();
            Uri hostUri = Uri.parse(currentUrl);
            // The home screen shortcut uses the cached icon for the page's host.
            File iconPath = FileUtils.iconFor(hostUri.getHost());
            ShortcutCreator bookmarkManager = new ShortcutCreator();
            bookmarkManager.create(activity, webView.getTitle(), currentUrl, iconPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addBookmark() {
        try {
            Uri sourceUri = Uri.parse(webView.getUrl());
            String title = webView.getTitle();
            // Titles of zero or one character are replaced by a fixed fallback title; the bookmark
            // is written on a new thread.
            if (title.length() <= 1) title = "Страница без имени";
            new Thread(new SaveBookmarkRunnable(this, sourceUri, title)).start();
        } catch (Exception e) {
        }
    }

    public final void addToHomePage() {
        try {
            Uri sourceUri = Uri.parse(webView.getUrl());
            String title = webView.getTitle();
            if (title.length() <= 1) title = "...";
            // Saving to the home page runs on its own thread, with "..." as the fallback title.
            new Thread(new SavePageRunnable(this, sourceUri, title)).start();
        } catch (Exception e) {
        }
    }

    public final void captureScreenshot() {
        // Without whole-page drawing enabled, only a notice dialog is shown.
        if (!HostActions.isWholeDrawEnabled()) {
            DialogView.show(activity.getString(R.string.full_page_screenshot_adv), activity.getRootLayout());
            return;
        }
        String stamp = formatTimestamp();
        // The file name is the sanitized tab title, an underscore, the timestamp and .png, placed
        // in the activity's download folder.
        File destFile = new File(activity.getDownloadFolder(),
                MainActivity.sanitizeFileName(tabBar.getTitle()) + "_" + stamp + ".png");
        DownloadsSavedRunnable clickListener = new DownloadsSavedRunnable(BrowserTab.this);
        // Goes through removeThen, so the capture starts only for a tab that is in openTabs and
        // not destroyed; DownloadsSavedRunnable is handed to the PictureRequest.
        removeThen(BrowserTab.this, new PictureRequest(BrowserTab.this, destFile, clickListener));
    }
}
