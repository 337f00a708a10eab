/*
 * Keeps browser settings as small files, mostly under FileUtils.appDir, and mirrors them in public
 * static fields that other classes read directly. Setters change the field and then create, write
 * or delete the matching file. Some setters also push the change to every BrowserTab in openTabs,
 * or swap a shared ScriptFeature in BrowserTab.listeners. At start-up, initBrowserState picks
 * private or normal data directories, initAdblockLists sets adblockListDir (which every list-file
 * getter resolves against), and initDomainAndSettings reads the remaining files into the fields.
 * Ad-block rules go from loadRules through the rules array into parseRules and loadWhitelist,
 * which fill BrowserWebView's tables and pass part of the work to background threads.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebSettings;

import br.marcelo.monumentbrowser.downloadService.RecentTabSaver;
import br.marcelo.monumentbrowser.downloadService.XDownloadService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

/**
 * All members are static, so the settings are shared by the whole process and every caller sees
 * the same values.
 */
public final class HostActions {

    /**
     * Becomes true when initBrowserState finds the private extra or the marker file. In that case
     * tab, history and saved-data directories move under the cache directory, and
     * initDomainAndSettings does not empty that directory.
     */
    public static boolean privateMode;
    public static String homePage;
    public static boolean javaScriptEnabled;
    public static boolean blockImages;
    public static boolean autoplayDisabled;
    /**
     * Cache for getTheme, where -1 means the theme file has not been read yet. setThemeMode
     * overwrites the cache, so later getTheme calls skip the file.
     */
    private static int themeMode;
    public static int swipeMode;
    public static int swipeRightMode;
    public static boolean desktopUserAgent;
    public static boolean popupsEnabled;
    public static boolean popupNoticeShown;
    public static boolean askPopupsEnabled;
    public static boolean popoutEnabled;
    public static boolean adBlockEnabled;
    public static boolean antiminersEnabled;
    public static boolean openWithAppsEnabled;
    /**
     * Raw rule lines assembled by loadRules. parseRules sorts them into BrowserWebView's tables
     * and then sets this to null, so loadRules has to run again before another parse.
     */
    public static String[] rules;
    // Set while HostsUpdateTask rebuilds the rule lists, so a second load does not start meanwhile.
    public static boolean rulesLoading;
    /**
     * initDomainAndSettings sets this to true when autoPipPrefs is absent; the file records the
     * off state.
     */
    public static boolean autoPipEnabled;
    public static boolean historyDisabled;
    /**
     * Read as the absence of the tabsv file, the same file getTabsFile returns.
     */
    public static boolean tabsRestore;
    public static boolean superCacheEnabled;
    /**
     * Page zoom in percent. At 100 no zoom script is registered and no zoomLevel file is kept.
     */
    public static int zoomPercent;
    public static int longPressMode;
    /**
     * The starting values 15 and 3 are raised to 25 and 6 by initDomainAndSettings when the
     * maximum heap is at least 500,000,000 bytes.
     */
    public static int bufferSize;
    public static int threadCount;
    public static boolean santEnabled;
    public static boolean flagP;
    public static boolean flagU;
    /**
     * Name of the WebView data directory beside the cache directory. Private mode renames it to
     * webviewSessionDir, and restoreBrowserState renames it back.
     */
    public static String webviewDir;
    /**
     * 1 shows the toolbar and 0 hides it. Only 0 is stored, as the TOOLBAR_Prefsx file, which
     * initBrowserState turns back into 0.
     */
    public static int toolbarMode;
    private static String webviewSessionDir;
    /**
     * The inverse of the nestscroll file: when that file exists, nested scrolling is off.
     */
    public static boolean nestedScrollEnabled;

    static {
        // These defaults hold until the init methods read the preference files; threadCount and
        // bufferSize start at the low-memory values.
        HostActions.privateMode = false;
        HostActions.homePage = "https://www.homepage.example";
        HostActions.javaScriptEnabled = true;
        HostActions.blockImages = false;
        HostActions.autoplayDisabled = false;
        HostActions.themeMode = -1;
        HostActions.swipeMode = 0;
        HostActions.swipeRightMode = 0;
        HostActions.desktopUserAgent = false;
        HostActions.popupsEnabled = false;
        HostActions.popupNoticeShown = false;
        HostActions.askPopupsEnabled = false;
        HostActions.popoutEnabled = true;
        HostActions.adBlockEnabled = false;
        HostActions.antiminersEnabled = false;
        HostActions.openWithAppsEnabled = false;
        HostActions.rules = new String[0];
        HostActions.rulesLoading = false;
        HostActions.autoPipEnabled = false;
        HostActions.historyDisabled = false;
        HostActions.tabsRestore = true;
        HostActions.superCacheEnabled = false;
        HostActions.zoomPercent = 100;
        HostActions.longPressMode = 0;
        HostActions.bufferSize = 15;
        HostActions.threadCount = 3;
        HostActions.santEnabled = false;
        HostActions.flagP = false;
        HostActions.flagU = false;
        HostActions.webviewDir = "app_webview";
        HostActions.toolbarMode = 1;
        HostActions.webviewSessionDir = "app_webview_session";
        HostActions.nestedScrollEnabled = true;
    }

    /**
     * Returns the text stored by saveCustomDownloadPath. The same file is the on/off flag read by
     * isSaveDlOnCustom and resumeDownloads, so a file created only by setSaveDlOnCustom(true)
     * holds no path.
     */
    public static String readCustomDownloadPath() {
        return FileUtils.readText(getSaveDlOnCustomFile());
    }

    public static File getDownloadThreadsFile() {
        return new File(FileUtils.appDir, "dlthreads");
    }

    /**
     * Without the dlthreads file the count is 3, the same as threadCount's starting value. Stored
     * text that is not an integer makes parseInt throw NumberFormatException to the caller, since
     * nothing here catches it.
     */
    public static int getDownloadThreads() {
        final File f = getDownloadThreadsFile();
        if (f.exists()) {
            return Integer.parseInt(FileUtils.readText(f));
        }
        return 3;
    }

    /**
     * Reads the value stored by saveReadModePsize and defaults to 1. As in getDownloadThreads, a
     * parse error reaches the caller.
     */
    public static int getReadModePageSize() {
        final File f = getReadModePsizeFile();
        if (f.exists()) {
            return Integer.parseInt(FileUtils.readText(f));
        }
        return 1;
    }

    /**
     * setAllowLocationDialog(false) writes this marker, so the dialog is offered until the user
     * turns it off.
     */
    public static boolean shouldShowLocationDialog() {
        final File f = new File(FileUtils.appDir, "allow_location_dialog");
        return !f.exists();
    }

    /**
     * The presence of the file is the whole setting; setWvWholeDraw creates or deletes it.
     */
    public static boolean isWholeDrawEnabled() {
        return getWvWholeDrawFile().exists();
    }

    /**
     * Like the whole-draw flag, only the existence of the file is checked; setSslUnsecure
     * maintains it.
     */
    public static boolean isSslUnsecure() {
        return getSslUnsecureFile().exists();
    }

    public static File getTabsFile() {
        return new File(FileUtils.appDir, "tabsv");
    }

    /**
     * Returns what saveCustomUserAgent stored, or an empty string when nothing was saved.
     */
    public static String getCustomUserAgent() {
        final File f = new File(FileUtils.appDir, "CUAfs");
        if (f.exists()) {
            return FileUtils.readText(f);
        }
        return "";
    }

    public static int getTheme() {
        // Any value other than -1 means the file was already read or setThemeMode already ran, so
        // the disk is not touched again.
        if (HostActions.themeMode != -1) {
            return HostActions.themeMode;
        }
        final File themeFile = getThemeFile();
        if (themeFile.exists()) {
            try {
                // Content that fails to parse falls back to theme 0, and that 0 is cached, so the
                // bad file is not parsed again on later calls.
                HostActions.themeMode = Integer.parseInt(FileUtils.readText(themeFile));
            } catch (Exception ex) {
                HostActions.themeMode = 0;
            }
            return HostActions.themeMode;
        }
        HostActions.themeMode = 0;
        return HostActions.themeMode;
    }

    public static int getSwipeModeSetting() {
        // A missing file means 0, the value for which setSwipeMode(0) removes the file.
        final File f = getSwipeFile();
        if (!f.exists()) {
            return 0;
        }
        return Integer.parseInt(FileUtils.readText(f));
    }

    /**
     * The default without a file is 1, which setSwipeRightMode(1) restores by deleting the file.
     */
    public static int getSwipeRightModeSetting() {
        final File f = getSwipeRightFile();
        if (!f.exists()) {
            return 1;
        }
        return Integer.parseInt(FileUtils.readText(f));
    }

    /**
     * Without a file this reports -1, which setLongPressMode(-1) restores by deleting the file.
     */
    public static int getLongPressModeSetting() {
        final File f = getLongPressFile();
        if (!f.exists()) {
            return -1;
        }
        return Integer.parseInt(FileUtils.readText(f));
    }

    public static String getUserAgentPref() {
        // The file holds label=agent as written by setUserAgent, and only the label is returned.
        // For example, "Tablet=Mozilla/5.0" gives "Tablet", and a missing file gives "Mobile".
        final File f = new File(FileUtils.appDir, "UserAgent_Prefs");
        if (!f.exists()) {
            return "Mobile";
        }
        final String value = FileUtils.readText(f);
        return value.split("=")[0];
    }

    public static String getSearchEnginePref() {
        // Uses the same label=url format that setSearchEngine writes; split keeps the part before
        // the first '='.
        final File f = getSearchEngineFile();
        if (!f.exists()) {
            return "Google";
        }
        final String value = FileUtils.readText(f);
        return value.split("=")[0];
    }

    public static String getSearchEngineUrlValue() {
        final File f = getSearchEngineFile();
        if (!f.exists()) {
            return "";
        }
        final String value = FileUtils.readText(f);
        return value.substring(value.indexOf("=") + 1);
    }

    public static File getBlockCookiesFile() {
        return new File(FileUtils.appDir, "blckcookies");
    }

    public static File getNestScrollFile() {
        return new File(FileUtils.appDir, "nestscroll");
    }

    public static File getPopupNoticeFile() {
        return new File(FileUtils.appDir, "popxntc");
    }

    public static File[] getPopupPermissionFiles() {
        return new File[] { new File(FileUtils.appDir, "PopupPermission_allowed"), new File(FileUtils.appDir, "PopupPermission_denied") };
    }

    public static File getDispreviewFile() {
        return new File(FileUtils.appDir, ".dispreview");
    }

    private static File getSuperCacheFile() {
        return new File(FileUtils.appDir, ".sprcx");
    }

    private static File getDisableHistoryFile() {
        return new File(FileUtils.appDir, ".disablehistory");
    }

    private static File getOpenWithAppsFile() {
        return new File(FileUtils.appDir, ".olwa");
    }

    /**
     * A missing file and unparsable text both give 100, the no-zoom value, so a damaged zoomLevel
     * file only turns zoom off.
     */
    private static int readZoomLevel() {
        final File zoomPrefFile = new File(FileUtils.appDir, "zoomLevel");
        if (!zoomPrefFile.exists()) {
            return 100;
        }
        try {
            return Integer.parseInt(FileUtils.readText(zoomPrefFile));
        }
        catch (Exception ex) {
            return 100;
        }
    }

    private static File getBypassAmpFile() {
        return new File(FileUtils.appDir, "bypassAmp");
    }

    /**
     * URLEncoder turns "a b&c" into "a+b%26c", which is appended to the current engine's URL
     * prefix. UTF-8 is a charset every Java platform supports, so the declared exception does not
     * occur with this name.
     */
    public static String encodeSearchUrl(final String value) throws UnsupportedEncodingException {
        return SearchEngines.currentSearch + URLEncoder.encode(value, "UTF-8");
    }

    /**
     * Stores the value that getDownloadThreads reads back; the live threadCount field is not
     * changed here.
     */
    public static void saveDownloadThreads(final int i) {
        FileUtils.writeText(getDownloadThreadsFile(), "" + i);
    }

    /**
     * Stores p, then snaps values from 95 to 105 to 100 so that near-default zoom removes the
     * script. For example, 103 becomes 100 and drops the listener and the zoomLevel file, while
     * 120 injects the asset script with #VALUE replaced by 1.2. Context c must be a MainActivity;
     * any failure, the cast included, is printed and ignored.
     */
    public static void applyZoom(final int p, final Context c) {
        try {
            HostActions.zoomPercent = p;
            if (p > 94 && HostActions.zoomPercent < 106) {
                HostActions.zoomPercent = 100;
            }
            final File zoomPrefFile = new File(FileUtils.appDir, "zoomLevel");
            // The asset is read again on every call, while the zoomLevel file keeps only the
            // number. initDomainAndSettings uses that number to schedule ApplyZoomTask at
            // start-up.
            String zoomScript = FileUtils.readAsset(c, "features/zoomlevel.js");
            // One shared ScriptFeature is kept so that the remove calls below find the same object
            // an earlier call added.
            if (PageScripts.zoomScript == null) {
                PageScripts.zoomScript = new ScriptFeature();
            }
            PageScripts.zoomScript.queryScript = zoomScript.replace("#VALUE", "" + HostActions.zoomPercent / 100.0);
            // The unquery variant carries 1.0 in place of the zoom factor.
            PageScripts.zoomScript.unqueryScript = zoomScript.replace("#VALUE", "1.0");
            if (HostActions.zoomPercent == 100) {
                BrowserTab.listeners.remove(PageScripts.zoomScript);
                ((MainActivity)c).runOnUiThread(new TabsZoomApplyAndReleaseTask());
                if (zoomPrefFile.exists()) {
                    zoomPrefFile.delete();
                }
            }
            else {
                // Removing before adding keeps a single registration of the shared script across
                // repeated calls.
                BrowserTab.listeners.remove(PageScripts.zoomScript);
                BrowserTab.listeners.add(PageScripts.zoomScript);
                ((MainActivity)c).runOnUiThread(new TabsZoomApplyTask());
                FileUtils.writeText(zoomPrefFile, "" + HostActions.zoomPercent);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs FirstRunChecker off the calling thread and returns without waiting for it.
     */
    public static void startBackgroundInit(final Context context) {
        final Thread bg = new Thread(new FirstRunChecker(context));
        bg.start();
    }

    /**
     * Sets adblockListDir, which getWhitelistFile, getUrlListFile and the other list getters
     * resolve against, so this must run before any of them. Both flags come from the
     * REBLOCKX_Prefs and .antiminers files. Lists load in the background only when ad blocking is
     * on, and any exception here is ignored.
     */
    public static void initAdblockLists(final Context context, final Runnable next) {
        try {
            FileUtils.adblockListDir = new File(FileUtils.appDir, "AdblockerListsOffline");
            if (!FileUtils.adblockListDir.exists()) {
                FileUtils.adblockListDir.mkdirs();
            }
            HostActions.adBlockEnabled = new File(FileUtils.appDir, "REBLOCKX_Prefs").exists();
            HostActions.antiminersEnabled = new File(FileUtils.appDir, ".antiminers").exists();
            if (HostActions.adBlockEnabled) {
                loadAdblockListsAsync(context, null);
            }
        }
        catch (Exception ex) {}
    }

    public static void initBrowserState(final MainActivity activity) {
        // Private mode is entered through an intent extra named private or through the marker
        // file. The marker is deleted at once, so it affects only this one start.
        if (activity.getIntent().hasExtra("private") || getPrivateModeFile().exists()) {
            try {
                getPrivateModeFile().delete();
            }
            catch (Exception ex) {}
            HostActions.privateMode = true;
            // Private tab, history and saved-data directories sit under the cache directory. Only
            // the recent-tabs one is created here; initDomainAndSettings creates the others.
            FileUtils.recentTabsDir = new File(activity.getCacheDir(), "files/RecentTabsOffline");
            if (!FileUtils.recentTabsDir.exists()) {
                FileUtils.recentTabsDir.mkdirs();
            }
            FileUtils.historyDir = new File(activity.getCacheDir(), "files/BrowseHistoryOffline");
            FileUtils.savedDataDir = new File(activity.getCacheDir(), "files/SavedDataOffline");
            // Parks the normal WebView data under webviewSessionDir so the private session does
            // not use it. restoreBrowserState moves it back on the next normal start.
            new File(activity.getCacheDir().getParentFile(), HostActions.webviewDir).renameTo(new File(activity.getCacheDir().getParentFile(), HostActions.webviewSessionDir));
            new Thread(new CookieFlushTask()).start();
        }
        else {
            restoreBrowserState(activity);
        }
        try {
            // On API 24 and later, the default WebView agent loses its "Version/4.0 " token, and
            // everything up to its first ')' is replaced by a prefix with the release and model.
            // For example, "Mozilla/5.0 (Linux; Android R; wv) AppleWebKit/x" becomes "Mozilla/5.0
            // (Linux; Android <release>;  <model>) AppleWebKit/x". Older versions keep the preset
            // defaultUserAgent.
            if (Build.VERSION.SDK_INT >= 24) {
                UserAgents.defaultUserAgent = WebSettings.getDefaultUserAgent(activity).replace("Version/4.0 ", "");
                final String prefix = "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + ";  " + Build.MODEL + ")";
                UserAgents.defaultUserAgent = prefix + UserAgents.defaultUserAgent.substring(UserAgents.defaultUserAgent.indexOf(")") + 1);
                UserAgents.userAgent = UserAgents.defaultUserAgent;
            }
            else {
                UserAgents.userAgent = UserAgents.defaultUserAgent;
            }
        }
        catch (Exception ex) {
            UserAgents.userAgent = UserAgents.defaultUserAgent;
        }
        // The stored value must have the form label=agent unless its label starts with Mobile,
        // which selects the computed default. Desktop mode is set when the label starts with the
        // escaped two-character prefix.
        final File uaPref = new File(FileUtils.appDir, "UserAgent_Prefs");
        if (uaPref.exists()) {
            final String prop = FileUtils.readText(uaPref);
            final String[] array = prop.split("=");
            UserAgents.userAgent = (array[0].startsWith("Mobile") ? UserAgents.defaultUserAgent : array[1]);
            HostActions.desktopUserAgent = array[0].startsWith("\u041f\u041a");
            final boolean iOSDevice = array[0].startsWith("IOS");
        }
        // Only the hidden state is persisted, so an existing file forces mode 0; otherwise the
        // default 1 stays.
        if (getToolbarFile().exists()) {
            HostActions.toolbarMode = 0;
        }
    }

    /**
     * Both tasks go to the UI thread in this order, so the toast task runs before the restart
     * task.
     */
    public static void notifyPrivacyChanged(final MainActivity activity, final boolean b) {
        activity.runOnUiThread(new PrivateModeToastTask(b, activity));
        activity.runOnUiThread(new RestartAppTask(activity, b));
    }

    /**
     * Starts two independent threads, so the rule update and its saved copy finish in no fixed
     * order. The saving task receives the inverted flag.
     */
    public static void updateWhitelist(final String rule, final boolean b) {
        applyRuleAsync(rule, b);
        saveRuleAsync(rule, !b);
    }

    /**
     * The field changes at once and the .sprcx file records the state. File errors are ignored,
     * and the field stays changed.
     */
    public static void setSuperCacheEnabled(final boolean b) {
        HostActions.superCacheEnabled = b;
        final File f = getSuperCacheFile();
        if (b) {
            if (!f.exists()) {
                try {
                    f.createNewFile();
                }
                catch (Exception ex) {}
            }
        }
        else {
            try {
                f.delete();
            }
            catch (Exception ex2) {}
        }
    }

    /**
     * On first use the script is copied from the asset into xforcezoom and afterwards read from
     * that file, so a changed asset only takes effect once that file is removed. The empty
     * forcezoom file records the enabled state for isForceZoomEnabled.
     */
    public static void applyForceZoom(final boolean b, final Context c) {
        try {
            final File forceZoomPrefFile = new File(FileUtils.appDir, "forcezoom");
            final File forceZoomPrefFileX = new File(FileUtils.appDir, "xforcezoom");
            String zoomScript;
            if (!forceZoomPrefFileX.exists()) {
                zoomScript = FileUtils.readAsset(c, "features/forcezoom.js");
                FileUtils.writeText(forceZoomPrefFileX, zoomScript);
            }
            else {
                zoomScript = FileUtils.readText(forceZoomPrefFileX);
            }
            if (PageScripts.forceZoomScript == null) {
                PageScripts.forceZoomScript = new ScriptFeature();
            }
            PageScripts.forceZoomScript.queryScript = zoomScript;
            PageScripts.forceZoomScript.unqueryScript = "";
            // Disabling posts TabsForceZoomRemoveTask and deletes the marker. Enabling creates the
            // marker before registering the listener.
            if (!b) {
                BrowserTab.listeners.remove(PageScripts.forceZoomScript);
                ((MainActivity)c).runOnUiThread(new TabsForceZoomRemoveTask());
                if (forceZoomPrefFile.exists()) {
                    forceZoomPrefFile.delete();
                }
            }
            else {
                forceZoomPrefFile.createNewFile();
                BrowserTab.listeners.remove(PageScripts.forceZoomScript);
                BrowserTab.listeners.add(PageScripts.forceZoomScript);
                ((MainActivity)c).runOnUiThread(new TabsForceZoomApplyTask());
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * b turns reading mode on or off, and b2 decides whether open tabs are updated now;
     * initDomainAndSettings passes false, so start-up only restores the state. Turning it off
     * drops the script, so the next enable reloads it through loadReadingModeScript. Nothing is
     * added to BrowserTab.listeners here.
     */
    public static void applyReadingMode(final boolean b, final Context c, final boolean b2) {
        try {
            final File readingModePrefFile = new File(FileUtils.appDir, "readingmoder");
            if (b) {
                if (!readingModePrefFile.exists()) {
                    readingModePrefFile.createNewFile();
                }
                if (PageScripts.readingModeScript == null) {
                    loadReadingModeScript(c);
                }
                if (b2) {
                    ((MainActivity)c).runOnUiThread(new TabsReadingModeOnTask());
                }
            }
            else {
                if (readingModePrefFile.exists()) {
                    readingModePrefFile.delete();
                }
                PageScripts.readingModeScript = null;
                if (b2) {
                    ((MainActivity)c).runOnUiThread(new TabsReadingModeOffTask());
                }
            }
        }
        catch (Exception ex) {}
    }

    /**
     * A true b turns nested scrolling off: it creates the nestscroll file and sets the field to
     * false. The current tab also gets updateLayout, and then every tab in openTabs gets the new
     * flag.
     */
    public static void setNestedScroll(final boolean b, final MainActivity activity) {
        final File f = getNestScrollFile();
        HostActions.nestedScrollEnabled = !b;
        try {
            if (b) {
                f.createNewFile();
            }
            else {
                f.delete();
            }
        }
        catch (Exception ex) {}
        if (activity.getCurrentTab() != null) {
            activity.getCurrentTab().updateLayout();
            activity.getCurrentTab().webView.setNestedScrollingEnabled(HostActions.nestedScrollEnabled);
        }
        for (int i = 0; i < BrowserTab.openTabs.size(); ++i) {
            ((BrowserTab) BrowserTab.openTabs.get(i)).webView.setNestedScrollingEnabled(HostActions.nestedScrollEnabled);
        }
    }

    /**
     * toolbarMode 0 is the hidden state.
     */
    public static boolean isToolbarHidden() {
        return HostActions.toolbarMode == 0;
    }

    private static File getSaveDlOnCustomFile() {
        return new File(FileUtils.appDir, "save_dl_on_custom");
    }

    private static File getReadModePsizeFile() {
        return new File(FileUtils.appDir, ".readmode_psize");
    }

    private static File getPopFile() {
        return new File(FileUtils.appDir, "pop");
    }

    /**
     * popout, wvWholeDraw and sslUnsecure resolve against the parent of appDir, unlike the other
     * flag files.
     */
    private static File getPopoutFile() {
        return new File(FileUtils.appDir.getParentFile(), "popout");
    }

    private static File getWvWholeDrawFile() {
        return new File(FileUtils.appDir.getParentFile(), "wvWholeDraw");
    }

    private static File getSslUnsecureFile() {
        return new File(FileUtils.appDir.getParentFile(), "sslUnsecure");
    }

    private static File getAutoPipFile() {
        return new File(FileUtils.appDir, "autoPipPrefs");
    }

    private static File getToolbarFile() {
        return new File(FileUtils.appDir, "TOOLBAR_Prefsx");
    }

    private static File getSearchEngineFile() {
        return new File(FileUtils.appDir, "SearchEngine_Prefs");
    }

    private static File getThemeFile() {
        return new File(FileUtils.appDir, "Theme_Prefs");
    }

    private static File getSwipeFile() {
        return new File(FileUtils.appDir, "Adbr_Swipe");
    }

    private static File getSwipeRightFile() {
        return new File(FileUtils.appDir, "Adbr_SwipeRight");
    }

    private static File getLongPressFile() {
        return new File(FileUtils.appDir, "Adbr_prhl");
    }

    private static File getAskPopupsFile() {
        return new File(FileUtils.appDir, "stpx");
    }

    /**
     * When this marker exists, the next initBrowserState starts in private mode and deletes it.
     */
    public static File getPrivateModeFile() {
        return new File(FileUtils.appDir, "privatemode");
    }

    /**
     * Resolves against the context's files directory, not appDir; createSpeedDialMarker creates
     * the file.
     */
    public static File getSpeedDialFile(final Context context) {
        return new File(context.getFilesDir(), "speeddial 1.0");
    }

    /**
     * Stores the value that getReadModePageSize reads back.
     */
    public static void saveReadModePsize(final int i) {
        FileUtils.writeText(getReadModePsizeFile(), "" + i);
    }

    public static void loadAdblockListsAsync(final Context context, final Runnable runnable) {
        // Starts HostsUpdateTask on a new thread and returns immediately.
        final Thread loadTh = new Thread(new HostsUpdateTask(null, context));
        loadTh.start();
    }

    /**
     * On a normal start the data directories live in appDir, and WebView data parked by a private
     * session is moved back. An existing webviewDir is deleted first because renaming onto an
     * existing directory can fail. CookieFlushTask runs on a worker thread in both modes.
     */
    public static void restoreBrowserState(final MainActivity activity) {
        HostActions.privateMode = false;
        FileUtils.recentTabsDir = new File(FileUtils.appDir, "RecentTabsOffline");
        if (!FileUtils.recentTabsDir.exists()) {
            FileUtils.recentTabsDir.mkdirs();
        }
        FileUtils.historyDir = new File(FileUtils.appDir, "BrowseHistoryOffline");
        FileUtils.savedDataDir = new File(FileUtils.appDir, "SavedDataOffline");
        final File webviewSessionDirPath = new File(activity.getCacheDir().getParentFile(), HostActions.webviewSessionDir);
        if (webviewSessionDirPath.exists()) {
            File f = new File(activity.getCacheDir().getParentFile(), HostActions.webviewDir);
            if (f.exists()) {
                FileUtils.deleteRecursive(f);
                f = new File(activity.getCacheDir().getParentFile(), HostActions.webviewDir);
            }
            webviewSessionDirPath.renameTo(f);
        }
        new Thread(new CookieFlushTask()).start();
    }

    /**
     * If the current text is longer than 3 characters, the entry is appended after a line
     * separator and doubled newlines are collapsed. Otherwise, or when there is no file, the file
     * holds only the new entry. For example, "a.org" plus "b.org" gives "a.org", a separator, then
     * "b.org". The whitelist is then reloaded on a worker thread.
     */
    public static void appendToWhitelist(final String add) {
        final File f = getWhitelistFile();
        if (f.exists()) {
            final String wlList = FileUtils.readText(f);
            final String newList = (wlList + AppConstants.LINE_SEPARATOR + add).replace("\n\n", "\n");
            if (wlList.length() > 3) {
                FileUtils.writeText(f, newList);
            }
            else {
                FileUtils.writeText(f, add);
            }
        }
        else {
            FileUtils.writeText(f, add);
        }
        new Thread(new LoadWhitelistTask()).start();
    }

    /**
     * Runs WhitelistUpdateTask on its own thread, and no caller waits for it.
     */
    private static void applyRuleAsync(final String url, final boolean b) {
        (new Thread(new WhitelistUpdateTask(url, b))).start();
    }

    /**
     * The .disablehistory file records the state. copyShortcutAssets also calls this before
     * copying.
     */
    public static void setHistoryDisabled(final boolean b) {
        HostActions.historyDisabled = b;
        final File f = getDisableHistoryFile();
        if (b) {
            if (!f.exists()) {
                try {
                    f.createNewFile();
                }
                catch (Exception ex) {}
            }
        }
        else {
            try {
                f.delete();
            }
            catch (Exception ex2) {}
        }
    }

    /**
     * Enabling keeps the nightmode marker, sets theme 1 through setThemeMode, registers the
     * night-mode ScriptFeature once (remove before add) with a NoOpScriptRunner, and redraws tabs
     * on the UI thread. Disabling reverses each step and sets theme 0. c must be a MainActivity,
     * and failures are ignored.
     */
    public static void setNightMode(final boolean b, final Context c) {
        try {
            final File nightmodePref = new File(FileUtils.appDir, "nightmode");
            if (b) {
                if (!nightmodePref.exists()) {
                    nightmodePref.createNewFile();
                }
                setThemeMode(1);
                if (PageScripts.nightModeScript == null) {
                    // The feature is built once from the context and kept; its runner is replaced
                    // on every enable.
                    PageScripts.nightModeScript = new ScriptFeature(c, "x.nightmode");
                }
                PageScripts.nightModeScript.runner = new NoOpScriptRunner();
                BrowserTab.listeners.remove(PageScripts.nightModeScript);
                BrowserTab.listeners.add(PageScripts.nightModeScript);
                ((MainActivity)c).runOnUiThread(new TabsRedrawTask());
            }
            else {
                if (nightmodePref.exists()) {
                    nightmodePref.delete();
                }
                setThemeMode(0);
                BrowserTab.listeners.remove(PageScripts.nightModeScript);
                ((MainActivity)c).runOnUiThread(new TabsRedrawTask());
            }
        }
        catch (Exception ex) {}
    }

    /**
     * Errors from bookmark loading are ignored, so the host table below is still filled. The host
     * spellings of each site share one String[] instance, and the open-with-apps flag is read from
     * the .olwa file last.
     */
    public static void initAdblockRules() {
        try {
            BookmarkStore.load();
        }
        catch (Exception ex) {}
        final String[] youtubePaths = { "com.google.android.youtube", "/watch" };
        final String[] redditPaths = { "com.reddit.frontpage", "/r", "/u" };
        final String[] playStorePaths = { "market://details?id=", "/store/apps/details?id=" };
        BrowserWebView.externalAppHosts.put("youtube.com", youtubePaths);
        BrowserWebView.externalAppHosts.put("m.youtube.com", youtubePaths);
        BrowserWebView.externalAppHosts.put("www.youtube.com", youtubePaths);
        BrowserWebView.externalAppHosts.put("reddit.com", redditPaths);
        BrowserWebView.externalAppHosts.put("m.reddit.com", redditPaths);
        BrowserWebView.externalAppHosts.put("www.reddit.com", redditPaths);
        BrowserWebView.externalAppHosts.put("play.google.com", playStorePaths);
        HostActions.openWithAppsEnabled = getOpenWithAppsFile().exists();
    }

    /**
     * 1 deletes TOOLBAR_Prefsx and 0 creates it. Any other value changes only the field and leaves
     * the file as it was.
     */
    public static void setToolbarMode(final int toolbarMode) {
        HostActions.toolbarMode = toolbarMode;
        final File f = getToolbarFile();
        if (HostActions.toolbarMode == 1) {
            if (f.exists()) {
                f.delete();
            }
        }
        else if (HostActions.toolbarMode == 0 && !f.exists()) {
            try {
                f.createNewFile();
            }
            catch (Exception ex) {}
        }
    }

    /**
     * The three tasks start on separate threads with no order between them, so none of them may
     * assume another has finished.
     */
    public static void startBackgroundTasks(final MainActivity activity) {
        new Thread(new InitAdblockListsTask(activity)).start();
        new Thread(new ActivitySetupTask(activity)).start();
        new Thread(new InitAdblockRulesTask(activity)).start();
    }

    /**
     * Each line is a pattern. A "*x" line drops entries ending with the text after its first two
     * characters, a "~x" line drops entries containing that text, and other lines go through
     * FileUtils.matchesHost. For example, "*.example.org" matches "a.example.org". Lines are
     * expected to be non-empty, since the first character of each is read.
     */
    public static void removeFromWhitelist(final String toRemove) {
        final File f = getWhitelistFile();
        if (f.exists()) {
            final String[] patterns = FileUtils.readText(f).split("\n");
            String output = "";
            for (int i = 0; i < patterns.length; ++i) {
                final char c0 = patterns[i].charAt(0);
                boolean matches = false;
                if (c0 == '*') {
                    matches = toRemove.endsWith(patterns[i].substring(2));
                }
                else if (c0 == '~') {
                    matches = toRemove.contains(patterns[i].substring(2));
                }
                else {
                    matches = FileUtils.matchesHost(toRemove, patterns[i]);
                }
                if (!matches) {
                    // The last line is added without a trailing newline.
                    output += ((i == patterns.length - 1) ? patterns[i] : (patterns[i] + "\n"));
                }
            }
            // A result of 3 characters or fewer deletes the file, the same length threshold
            // appendToWhitelist uses.
            if (output.length() > 3) {
                FileUtils.writeText(f, output);
            }
            else {
                f.delete();
            }
        }
        new Thread(new LoadWhitelistTask()).start();
    }

    /**
     * Runs BlacklistUpdateTask on its own thread, independent of any WhitelistUpdateTask started
     * alongside it.
     */
    private static void saveRuleAsync(final String url, final boolean b) {
        (new Thread(new BlacklistUpdateTask(url, b))).start();
    }

    public static void setOpenWithAppsEnabled(final boolean b) {
        HostActions.openWithAppsEnabled = b;
        final File f = getOpenWithAppsFile();
        if (b) {
            if (!f.exists()) {
                try {
                    f.createNewFile();
                }
                catch (Exception ex) {}
            }
        }
        else {
            try {
                f.delete();
            }
            catch (Exception ex2) {}
        }
    }

    /**
     * Writes or removes disautoplay and posts MediaGestureTask on the UI thread. c must be a
     * MainActivity, and failures are printed.
     */
    public static void setAutoplayDisabled(final boolean b, final Context c) {
        try {
            HostActions.autoplayDisabled = b;
            final File f = new File(FileUtils.appDir, "disautoplay");
            if (HostActions.autoplayDisabled) {
                f.createNewFile();
            }
            else if (f.exists()) {
                f.delete();
            }
            ((MainActivity)c).runOnUiThread(new MediaGestureTask());
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
        }
    }

    /** Creates the speed dial file; returns true only if it did not exist yet. */
    public static boolean createSpeedDialMarker(final Context context) throws IOException {
        final File speedDialFile = getSpeedDialFile(context);
        if (speedDialFile.exists()) {
            return false;
        }
        speedDialFile.createNewFile();
        return true;
    }

    /** Whether the app may read the fine location; the runtime check needs Android 6.0 (API 23). */
    public static boolean hasLocationPermission(final Context context) {
        return context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Mode 0 is the default and is stored as no file; other modes are written as text. The cache
     * field is updated first, so getTheme returns the new mode even if the write fails.
     */
    public static void setThemeMode(final int mode) {
        final File f = getThemeFile();
        HostActions.themeMode = mode;
        if (mode == 0) {
            if (f.exists()) {
                f.delete();
            }
        }
        else {
            if (!f.exists()) {
                try {
                    f.createNewFile();
                }
                catch (Exception ex) {}
            }
            FileUtils.writeText(f, "" + mode);
        }
    }

    /**
     * Copies every file under assets/shortcuts/<tile>/ into shortcutsDir/<tile>/. History is
     * turned off first.
     */
    public static void copyShortcutAssets(final Context context) throws IOException {
        setHistoryDisabled(true);
        // Each name listed under assets/shortcuts is treated as a directory, and only the files
        // one level below it are listed and copied.
        final String[] aLangs = context.getAssets().list("shortcuts");
        for (final String a : aLangs) {
            final String[] aFiles = context.getAssets().list("shortcuts/" + a);
            final File o = new File(FileUtils.shortcutsDir, a);
            o.mkdirs();
            for (final String f : aFiles) {
                final File of = new File(o, f);
                of.createNewFile();
                final InputStream ifs = context.getAssets().open("shortcuts/" + a + "/" + f);
                // Opening the output stream replaces any content an earlier copy left in the
                // target file.
                final FileOutputStream ofs = new FileOutputStream(of);
                byte[] buff = new byte[ifs.available()];
                int count = 0;
                while ((count = ifs.read(buff)) > 0) {
                    ofs.write(buff, 0, count);
                }
                ofs.close();
                ifs.close();
            }
        }
    }

    /**
     * Three separate try blocks mean a failure in directory setup does not stop the preferences,
     * and neither stops the popup lists. historyDir and savedDataDir must already be set by
     * initBrowserState.
     */
    public static void initDomainAndSettings(final MainActivity activity) {
        try {
            FileUtils.domainIconDir = new File(FileUtils.appDir, "DomainIconOffline");
            FileUtils.savedPagesDir = new File(FileUtils.appDir, "SavedPagesOffline");
            FileUtils.bookmarksDir = new File(FileUtils.appDir, "BookmarksOffline");
            if (!FileUtils.domainIconDir.exists()) {
                FileUtils.domainIconDir.mkdirs();
            }
            if (!FileUtils.savedDataDir.exists()) {
                FileUtils.savedDataDir.mkdirs();
            }
            if (!FileUtils.savedPagesDir.exists()) {
                FileUtils.savedPagesDir.mkdirs();
            }
            if (!FileUtils.historyDir.exists()) {
                FileUtils.historyDir.mkdirs();
            }
            if (!FileUtils.bookmarksDir.exists()) {
                FileUtils.bookmarksDir.mkdirs();
            }
        }
        catch (Exception localException) {}
        try {
            final File pref = new File(FileUtils.appDir, "JAVASCRIPT_Prefs");
            final File searchEnginePref = new File(FileUtils.appDir, "SearchEngine_Prefs");
            // JavaScript is enabled when JAVASCRIPT_Prefs is absent; setJavaScriptEnabled(false)
            // creates that file.
            HostActions.javaScriptEnabled = !pref.exists();
            if (searchEnginePref.exists()) {
                // Only the URL part after the first '=' becomes the current search prefix.
                final String googleUrl = FileUtils.readText(searchEnginePref);
                SearchEngines.currentSearch = googleUrl.substring(googleUrl.indexOf("=") + 1);
            }
            HostActions.blockImages = new File(FileUtils.appDir, "blockimages").exists();
            HostActions.autoplayDisabled = new File(FileUtils.appDir, "disautoplay").exists();
            final File homePagePref = new File(FileUtils.appDir, "HOME_PAGE");
            if (homePagePref.exists()) {
                HostActions.homePage = FileUtils.readText(homePagePref);
            }
            HostActions.popupsEnabled = getPopFile().exists();
            HostActions.popupNoticeShown = getPopupNoticeFile().exists();
            HostActions.askPopupsEnabled = getAskPopupsFile().exists();
            HostActions.popoutEnabled = getPopoutFile().exists();
            HostActions.nestedScrollEnabled = !getNestScrollFile().exists();
            HostActions.swipeMode = getSwipeModeSetting();
            HostActions.swipeRightMode = getSwipeRightModeSetting();
            HostActions.longPressMode = getLongPressModeSetting();
            HostActions.autoPipEnabled = !getAutoPipFile().exists();
            HostActions.historyDisabled = getDisableHistoryFile().exists();
            HostActions.tabsRestore = !getTabsFile().exists();
            HostActions.superCacheEnabled = getSuperCacheFile().exists();
            // A new base ScriptFeature with a ViewportScriptInjector is added on each call.
            PageScripts.baseScript = new ScriptFeature();
            PageScripts.baseScript.injector = new ViewportScriptInjector();
            BrowserTab.listeners.add(PageScripts.baseScript);
            // Only the blocked case is applied at start-up; without the file, CookieManager keeps
            // whatever acceptance it already has.
            if (getBlockCookiesFile().exists()) {
                setCookiesBlocked(true);
            }
            // Night mode, reading mode, AMP bypass and force zoom run their setters again so their
            // scripts are registered. Reading mode passes false so that tabs are not updated now.
            final File nightModePref = new File(FileUtils.appDir, "nightmode");
            if (nightModePref.exists()) {
                setNightMode(true, activity);
            }
            if (isReadingModeEnabled()) {
                applyReadingMode(true, activity, false);
            }
            if (getBypassAmpFile().exists()) {
                setBypassAmp(true);
            }
            // A stored zoom other than 100 is applied later through ApplyZoomTask on the UI
            // thread.
            HostActions.zoomPercent = readZoomLevel();
            if (HostActions.zoomPercent != 100) {
                activity.runOnUiThread(new ApplyZoomTask(activity));
            }
            if (isForceZoomEnabled()) {
                applyForceZoom(true, (Context)activity);
            }
        }
        catch (Exception localException1) {}
        BrowserWebView.isSupported();
        try {
            // Devices whose maximum heap is at least 500,000,000 bytes get 6 threads, a buffer of
            // 25 and up to 8 tabs. Other devices keep 3, 15 and TabManager's own tab limit.
            final long memory = Runtime.getRuntime().maxMemory();
            if (memory >= 500000000L) {
                HostActions.threadCount = 6;
                HostActions.bufferSize = 25;
                TabManager.MAX_TABS = 8;
            }
            else if (memory >= 500000000L) {
                HostActions.threadCount = 6;
                HostActions.bufferSize = 25;
                TabManager.MAX_TABS = 8;
            }
            // In private mode the cache directory holds the session's tabs, history and saved
            // data, so it is emptied only in normal mode.
            if (!HostActions.privateMode) {
                final File[] cacheFiles = activity.getCacheDir().listFiles();
                for (final File cacheFile : cacheFiles) {
                    if (cacheFile.isFile()) {
                        cacheFile.delete();
                    }
                    else if (cacheFile.isDirectory()) {
                        FileUtils.deleteRecursive(cacheFile);
                    }
                }
            }
        }
        catch (Exception localException2) {}
        try {
            final File[] popupPermissionPrefFiles = getPopupPermissionFiles();
            final ArrayList allowedAndDenied = new ArrayList();
            allowedAndDenied.add(BrowserWebView.popupAllowedHosts);
            allowedAndDenied.add(BrowserWebView.popupDeniedHosts);
            // Index 0 feeds popupAllowedHosts from the _allowed file, and index 1 feeds
            // popupDeniedHosts from the _denied file, matching the order in getPopupPermissionFiles.
            // Empty lines are skipped.
            for (int j = 0; j < 2; ++j) {
                if (popupPermissionPrefFiles[j].exists()) {
                    final String[] perms = FileUtils.readText(popupPermissionPrefFiles[j]).split("\n");
                    for (final String o : perms) {
                        if (o.length() > 0) {
                            ((ArrayList) allowedAndDenied.get(j)).add(o);
                        }
                    }
                }
            }
        }
        catch (Exception error3) {
            error3.printStackTrace();
        }
    }

    /**
     * Works like appendToWhitelist but does not collapse blank lines. It reloads the whitelist
     * task, not the rule lists, so a new custom rule reaches parseRules on the next loadRules.
     */
    public static void appendCustomRule(final String toAppend) {
        File f = getCustomRulesFile();
        String newList = toAppend;
        if (f.exists()) {
            String str = FileUtils.readText(f);
            if (str.length() > 3) {
                newList = str + AppConstants.LINE_SEPARATOR + newList;
            }
        }
        FileUtils.writeText(f, newList);
        new Thread(new LoadWhitelistTask()).start();
    }

    /**
     * Only the file records this option. isAntisocialEnabled reads it on every call, and loadRules
     * and loadWhitelist check it.
     */
    public static void setAntisocial(final boolean b) {
        final File f = new File(FileUtils.appDir, ".antisocial");
        if (!b) {
            if (f.exists()) {
                f.delete();
            }
        }
        else if (!f.exists()) {
            try {
                f.createNewFile();
            }
            catch (Exception ex) {}
        }
    }

    public static boolean isDisabled() {
        return false;
    }

    /**
     * Resolves against adblockListDir, so, like the other list getters, it is usable only after
     * initAdblockLists.
     */
    public static File getVersionFile() {
        return new File(FileUtils.adblockListDir, "VERSION");
    }

    public static void setSwipeMode(final int mode) {
        final File f = getSwipeFile();
        HostActions.swipeMode = mode;
        if (mode == 0) {
            if (f.exists()) {
                f.delete();
            }
        }
        else {
            if (!f.exists()) {
                try {
                    f.createNewFile();
                }
                catch (Exception ex) {}
            }
            FileUtils.writeText(f, "" + mode);
        }
    }

    /**
     * Start-up purchase check: with a purchase file the billing service is asked again. Without
     * one, ads are enabled, the remote config that sets them up is fetched, and pending downloads
     * resume.
     */
    public static void onPurchaseClicked(final MainActivity activity) {
        try {
            final File f = activity.getPurchaseFile();
            if (f.exists()) {
                // The same purchase file is passed to both callbacks given to bindBillingService.
                activity.bindBillingService("xpro1", false, new ServiceCleanupTask(f, activity), new PrivateDataCleanupTask(f, activity));
            }
            else {
                if (!f.exists() && !activity.hasPurchaseNotice()) {
                    activity.showPurchaseNotice();
                }
                ActivityPrefs.setAdsEnabled(true);
                // RetryingRunnable runs on its own thread while resumeDownloads continues on this
                // one.
                new Thread(new RetryingRunnable(activity)).start();
                resumeDownloads(activity);
            }
        }
        catch (Exception ex) {}
    }

    /**
     * Writing a path also creates the file, which turns on isSaveDlOnCustom; write errors are
     * ignored.
     */
    public static void saveCustomDownloadPath(String path) {
        try {
            FileUtils.writeText(getSaveDlOnCustomFile(), path);
        }
        catch (final Exception ex) {}
    }

    /**
     * The .artfcs file, together with the strict antisocial list file, decides whether loadRules
     * adds that list.
     */
    public static void setArtfcsEnabled(final boolean bool) {
        final File f = getArtfcsFile();
        if (!bool) {
            if (f.exists()) {
                f.delete();
            }
        }
        else {
            if (!f.exists()) {
                try {
                    f.createNewFile();
                }
                catch (Exception ex) {}
            }
        }
    }

    /**
     * Below API 23 permissions are granted at install time, so true is returned. The value 0 is
     * PERMISSION_GRANTED.
     */
    public static boolean checkFineLocationPermission(final Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0;
        }
        return true;
    }

    public static File getWhitelistFile() {
        return new File(FileUtils.adblockListDir, "WHITELIST");
    }

    /**
     * Saving the default 1 deletes the file; getSwipeRightModeSetting reports 1 without it.
     */
    public static void setSwipeRightMode(final int mode) {
        final File f = getSwipeRightFile();
        HostActions.swipeRightMode = mode;
        if (mode == 1) {
            if (f.exists()) {
                f.delete();
            }
        }
        else {
            if (!f.exists()) {
                try {
                    f.createNewFile();
                }
                catch (Exception ex) {}
            }
            FileUtils.writeText(f, "" + mode);
        }
    }

    /**
     * Uses the same caching as applyForceZoom: the asset is copied into readmodex_e1 once and read
     * from there afterwards. An existing script object is kept, and only its texts are replaced.
     */
    private static void loadReadingModeScript(final Context c) {
        final File readingModePrefFile = new File(FileUtils.appDir, "readmodex_e1");
        String zoomScript;
        if (!readingModePrefFile.exists()) {
            zoomScript = FileUtils.readAsset(c, "features/readingmode.js");
            FileUtils.writeText(readingModePrefFile, zoomScript);
        }
        else {
            zoomScript = FileUtils.readText(readingModePrefFile);
        }
        if (PageScripts.readingModeScript == null) {
            PageScripts.readingModeScript = new ScriptFeature();
        }
        PageScripts.readingModeScript.queryScript = zoomScript;
        PageScripts.readingModeScript.unqueryScript = "";
    }

    /**
     * In the first pass, every folder in appDir's download directory is restarted through
     * XDownloadService with its URL, the path named in its PATH file, and an optional referer. The
     * 50 ms pause spaces out the service starts. One try covers both this pass and the
     * custom-folder pass, so an unreadable entry stops the rest of both.
     */
    public static void resumeDownloads(final MainActivity activity) {
        try {
            final File downloadDir = new File(FileUtils.appDir, DownloadNotifier.downloadDirName);
            if (downloadDir.exists()) {
                final File[] dirLs = downloadDir.listFiles();
                for (final File e : dirLs) {
                    try {
                        Thread.sleep(50L);
                    }
                    catch (Exception ex) {}
                    if (e.isDirectory()) {
                        final File urlFile = new File(e, AppConstants.KEY_URL);
                        final String urlText = FileUtils.readText(urlFile);
                        final File pathFile = new File(e, "PATH");
                        final String pathText = FileUtils.readText(pathFile);
                        final File fp = new File(pathText);
                        final File referer = new File(e, "referer");
                        final Intent intent = new Intent(activity, XDownloadService.class);
                        intent.setAction(ActionNames.ACTION_SAVE_HISTORY);
                        intent.putExtra(IntentExtras.EXTRA_URL, urlText);
                        if (referer.exists()) {
                            intent.putExtra(AppConstants.HEADER_REFERER, FileUtils.readText(referer));
                        }
                        intent.putExtra(IntentExtras.EXTRA_DOWNLOAD_FILE, fp.getPath());
                        intent.putExtra(IntentExtras.EXTRA_DOWNLOAD_FOLDER, e.getPath());
                        activity.getApplicationContext().startService(intent);
                    }
                }
            }
            // The custom-folder pass runs only while the save_dl_on_custom file exists, and it
            // sends no referer.
            if (getSaveDlOnCustomFile().exists()) {
                final File savedDir = new File(activity.getDownloadFolder(), DownloadNotifier.downloadDirLabel);
                if (savedDir.exists()) {
                    final File[] dirLs = savedDir.listFiles();
                    for (final File e : dirLs) {
                        try {
                            Thread.sleep(50L);
                        }
                        catch (Exception ex2) {}

                        System.out.println("dx " + e.getName());
                        if (e.isDirectory()) {
                            final File urlFile = new File(e, AppConstants.KEY_URL);
                            final String urlText = FileUtils.readText(urlFile);
                            final File pathFile = new File(e, "PATH");
                            final String pathText = FileUtils.readText(pathFile);
                            final File fp = new File(pathText);
                            final Intent intent = new Intent(activity, XDownloadService.class);
                            intent.setAction(ActionNames.ACTION_SAVE_HISTORY);
                            intent.putExtra(IntentExtras.EXTRA_URL, urlText);
                            intent.putExtra(IntentExtras.EXTRA_DOWNLOAD_FILE, fp.getPath());
                            intent.putExtra(IntentExtras.EXTRA_DOWNLOAD_FOLDER, e.getPath());
                            activity.getApplicationContext().startService(intent);
                        }
                    }
                }
            }
        }
        catch (Exception ex3) {
            ex3.printStackTrace();
        }
        try {
            // HLS folders under RecentTabSaver's download folder use their own URL, Path and
            // Referrer file names. The listing is taken before the one-second pause, and folders
            // missing URL or Path are skipped.
            new RecentTabSaver();
            final File[] downloadDir2 = RecentTabSaver.getDownloadFolder().listFiles();
            Thread.sleep(1000L);
            for (final File f : downloadDir2) {
                if (f.isDirectory() && f.getName().startsWith("HLS_artifacts_")) {
                    final File urlFile2 = new File(f, "URL");
                    final File pathFile2 = new File(f, "Path");
                    final File referrerFile = new File(f, "Referrer");
                    if (!urlFile2.exists() || !pathFile2.exists()) {
                        continue;
                    }
                    final String url = FileUtils.readText(urlFile2);
                    final String path = FileUtils.readText(pathFile2);
                    final String ref = FileUtils.readText(referrerFile);
                    // Only a path with no running download is restarted. Its folder is deleted
                    // before startDownloadService is called with the URL, referrer and path read
                    // from it, and errors end this pass without output.
                    if (!DownloadUtils.hasDownloadForPath(path)) {
                        FileUtils.deleteRecursive(f);
                        new DownloadUtilsKt();
                        DownloadUtilsKt.startDownloadService(url, ref, new File(path), MainActivityHolder.activity);
                    }
                }
            }
        }
        catch (Exception ex4) {}
    }

    /**
     * The field is set before the file is written, and write errors are ignored.
     */
    public static void setHomePage(final String url) {
        try {
            HostActions.homePage = url;
            final File f = new File(FileUtils.appDir, "HOME_PAGE");
            if (!f.exists()) {
                f.createNewFile();
            }
            FileUtils.writeText(f, HostActions.homePage, false);
        }
        catch (Exception ex) {}
    }

    /**
     * The .sant file records the flag, and the field changes at once.
     */
    public static void setSantEnabled(final boolean b) {
        HostActions.santEnabled = b;
        final File f = getSantFile();
        if (!b) {
            if (f.exists()) {
                f.delete();
            }
        }
        else {
            if (!f.exists()) {
                try {
                    f.createNewFile();
                }
                catch (Exception ex) {}
            }
        }
    }

    public static File getCustomRulesFile() {
        return new File(FileUtils.adblockListDir, "CUSTOM");
    }

    /**
     * -1 is the default and is stored as no file, which matches what getLongPressModeSetting
     * reports.
     */
    public static void setLongPressMode(final int mode) {
        final File f = getLongPressFile();
        HostActions.longPressMode = mode;
        if (mode == -1) {
            if (f.exists()) {
                f.delete();
            }
        }
        else {
            if (!f.exists()) {
                try {
                    f.createNewFile();
                }
                catch (Exception ex) {}
            }
            FileUtils.writeText(f, "" + mode);
        }
    }

    /**
     * Only the file changes; the tabs' agent string is set through setUserAgent.
     */
    public static void saveCustomUserAgent(final String array) {
        FileUtils.writeText(new File(FileUtils.appDir, "CUAfs"), array);
    }

    /**
     * Takes effect through loadRules, which adds the optimized list only when this flag is on; the
     * current tables stay as they are until the next load.
     */
    public static void setAntiminers(final boolean b) {
        HostActions.antiminersEnabled = b;
        final File f = new File(FileUtils.appDir, ".antiminers");
        if (!b) {
            if (f.exists()) {
                f.delete();
            }
        }
        else if (!f.exists()) {
            try {
                f.createNewFile();
            }
            catch (Exception ex) {}
        }
    }

    public static File getZipFile() {
        return new File(FileUtils.adblockListDir, "ZIP");
    }

    /**
     * A null preference resets to the computed default and removes the file. Otherwise preference
     * has the form label=agent, and the agent must not itself contain '=', since split keeps only
     * the text up to the next one. For example, "Tablet=Mozilla/5.0 (X)" sets "Mozilla/5.0 (X)".
     */
    public static void setUserAgent(final String preference) {
        final File f = new File(FileUtils.appDir, "UserAgent_Prefs");
        if (preference == null) {
            UserAgents.userAgent = UserAgents.defaultUserAgent;
            HostActions.desktopUserAgent = false;
            if (f.exists()) {
                f.delete();
            }
        }
        else {
            UserAgents.userAgent = preference.split("=")[1];
            final boolean iOSDevice = preference.startsWith("IOS");
            HostActions.desktopUserAgent = preference.startsWith("\u041f\u041a");
            if (!f.exists()) {
                try {
                    f.createNewFile();
                }
                catch (Exception ex4) {}
            }
            FileUtils.writeText(f, preference);
        }
        // Each open tab is updated in its own try, so one failing tab does not stop the others.
        for (int i = 0; i < BrowserTab.openTabs.size(); ++i) {
            try {
                ((BrowserTab) BrowserTab.openTabs.get(i)).desktopMode = HostActions.desktopUserAgent;
                ((BrowserTab) BrowserTab.openTabs.get(i)).webView.getSettings().setUserAgentString(UserAgents.userAgent);
            }
            catch (Exception ex) {}
        }
    }

    /**
     * Only the flag and REBLOCKX_Prefs change. Lists are loaded at start-up by initAdblockLists
     * when the flag is set.
     */
    public static void setAdBlock(final boolean b) {
        HostActions.adBlockEnabled = b;
        final File f = new File(FileUtils.appDir, "REBLOCKX_Prefs");
        if (!b) {
            if (f.exists()) {
                f.delete();
            }
        }
        else if (!f.exists()) {
            try {
                f.createNewFile();
            }
            catch (Exception ex) {}
        }
    }

    public static File getUrlListFile() {
        return new File(FileUtils.adblockListDir, "urllist.txt");
    }

    /**
     * A null preference restores the default engine and deletes the file. Otherwise the file keeps
     * the whole label=url text, and the live prefix is the part after the first '='.
     */
    public static void setSearchEngine(final String preference) {
        final File f = getSearchEngineFile();
        if (preference == null) {
            SearchEngines.currentSearch = SearchEngines.googleSearch;
            if (f.exists()) {
                f.delete();
            }
        }
        else {
            SearchEngines.currentSearch = preference.substring(preference.indexOf("=") + 1);
            if (!f.exists()) {
                try {
                    f.createNewFile();
                }
                catch (Exception ex) {}
            }
            FileUtils.writeText(f, preference);
        }
    }

    /**
     * The two WebView settings are set as opposites, so while blocked, network images are refused
     * and images are not loaded automatically. The file holds "1", but only its presence is read
     * back.
     */
    public static void setBlockImages(final boolean bool) {
        HostActions.blockImages = bool;
        for (int i = 0; i < BrowserTab.openTabs.size(); ++i) {
            ((BrowserTab) BrowserTab.openTabs.get(i)).webView.getSettings().setBlockNetworkImage(bool);
            ((BrowserTab) BrowserTab.openTabs.get(i)).webView.getSettings().setLoadsImagesAutomatically(!bool);
        }
        final File f = new File(FileUtils.appDir, "blockimages");
        if (bool) {
            FileUtils.writeText(f, "1");
        }
        else {
            f.delete();
        }
    }

    public static File getUrlListStrictFile() {
        return new File(FileUtils.adblockListDir, "urllist_strict.txt");
    }

    /**
     * A null host is ignored, and both tasks get false.
     */
    public static void removeRule(String host) {
        if (host == null) {
            return;
        }
        applyRuleAsync(host, false);
        saveRuleAsync(host, false);
    }

    /**
     * The listener is always removed first and added back only when enabling, so disabling drops
     * it and enabling never registers it twice. The script text is reset from ScriptSnippets on
     * each call.
     */
    public static void setBypassAmp(final boolean b) {
        try {
            if (PageScripts.bypassAmpScript == null) {
                PageScripts.bypassAmpScript = new ScriptFeature();
            }
            PageScripts.bypassAmpScript.queryScript = ScriptSnippets.SCRIPT_BYPASS_AMP;
            BrowserTab.listeners.remove(PageScripts.bypassAmpScript);
            if (b) {
                if (!getBypassAmpFile().exists()) {
                    getBypassAmpFile().createNewFile();
                }
                BrowserTab.listeners.add(PageScripts.bypassAmpScript);
            }
            else if (getBypassAmpFile().exists()) {
                getBypassAmpFile().delete();
            }
        }
        catch (Exception ex) {}
    }

    public static File getAntisocialStrictFile() {
        return new File(FileUtils.adblockListDir, "urllist_antisocial_strict.txt");
    }

    /**
     * Disabling deletes the file that also stores the path from saveCustomDownloadPath, so that
     * path is lost.
     */
    public static void setSaveDlOnCustom(final boolean b) {
        try {
            if (b) {
                getSaveDlOnCustomFile().createNewFile();
            }
            else {
                getSaveDlOnCustomFile().delete();
            }
        }
        catch (Exception ex) {}
    }

    public static File getUrlListOptimizedFile() {
        return new File(FileUtils.adblockListDir, "urllist_optimized.txt");
    }

    /**
     * The flag is inverted: false creates allow_location_dialog with "1", true deletes it, and
     * shouldShowLocationDialog reads only whether it is absent.
     */
    public static void setAllowLocationDialog(final boolean bool) {
        final File f = new File(FileUtils.appDir, "allow_location_dialog");
        if (!bool) {
            try {
                f.createNewFile();
            }
            catch (Exception ex) {}
            FileUtils.writeText(f, "1");
        }
        else {
            if (f.exists()) {
                f.delete();
            }
        }
    }

    public static File getAntisocialFile() {
        return new File(FileUtils.adblockListDir, "antisocial.txt");
    }

    /**
     * The pop file records the state; file creation errors are ignored after the field has
     * changed.
     */
    public static void setPopupsEnabled(final boolean b) {
        HostActions.popupsEnabled = b;
        if (b) {
            try {
                getPopFile().createNewFile();
            }
            catch (Exception ex) {}
        }
        else {
            getPopFile().delete();
        }
    }

    public static void parseRules() {
        // All tables are cleared first, so a reload replaces the earlier rules instead of adding
        // to them.
        BrowserWebView.reversedSuffixes.clear();
        BrowserWebView.extraRules.clear();
        BrowserWebView.ruleSets.clear();
        BrowserWebView.elementHidingRules.clear();
        BrowserWebView.pendingUrls.clear();
        // wildcardPatterns stays empty here and is only handed to IndexWordsTask.
        final ArrayList wildcardPatterns = new ArrayList();
        final ArrayList shortcutPatterns = new ArrayList();
        final ArrayList specialPatterns = new ArrayList();
        final ArrayList otherPatterns = new ArrayList();
        final ArrayList urlRules = new ArrayList();
        final HashMap extra = BrowserWebView.extraRules;
        final HashMap reverse = BrowserWebView.reversedSuffixes;
        final HashMap wlSingle = new HashMap();
        final HashMap bySingle = new HashMap();
        // Each line is sorted by its first character. A line that throws, such as an empty line or
        // a plain line shorter than hostKeyLength, is printed and skipped.
        for (int i = 0; i < HostActions.rules.length; ++i) {
            try {
                final char c0 = HostActions.rules[i].charAt(0);
                if (c0 == '!') {
                    final char c2 = HostActions.rules[i].charAt(1);
                    // A "!#hosts : entries" line adds the entries to the end of each host's list
                    // in bySingle; "!#a.com b.com : x y" gives both hosts x and y.
                    if (c2 == '#') {
                        try {
                            final String[] parts = HostActions.rules[i].split(" : ");
                            final String[] hosts = parts[0].substring(2).split(" ");
                            final ArrayList entries = new ArrayList(Arrays.asList(parts[1].split(" ")));
                            for (final String host : hosts) {
                                if (!bySingle.containsKey(host)) {
                                    bySingle.put(host, new ArrayList());
                                }
                                ((ArrayList) bySingle.get(host)).addAll(entries);
                            }
                        }
                        catch (Exception ex3) {}
                    }
                    else if (c2 == '+') {
                        // Each space-separated URL on a "!+" line goes into pendingUrls, which
                        // loadWhitelist later merges and clears.
                        try {
                            final String[] urls = HostActions.rules[i].substring(2).split(" ");
                            for (final String url : urls) {
                                BrowserWebView.pendingUrls.add(url);
                            }
                        }
                        catch (Exception ex4) {
                            ex4.printStackTrace();
                        }
                    }
                    else {
                        // Other "!" lines fill wlSingle and insert their entries at the front, so
                        // for a host named in two lines, the later line's entries come first.
                        try {
                            final String[] parts = HostActions.rules[i].split(" : ");
                            final String[] hosts = parts[0].substring(1).split(" ");
                            final ArrayList entries = new ArrayList(Arrays.asList(parts[1].split(" ")));
                            for (final String host : hosts) {
                                if (!wlSingle.containsKey(host)) {
                                    wlSingle.put(host, new ArrayList());
                                }
                                ((ArrayList) wlSingle.get(host)).addAll(0, entries);
                            }
                        }
                        catch (Exception ex5) {
                            ex5.printStackTrace();
                        }
                    }
                }
                else if (c0 == '*') {
                    // '*' and '~' lines lose two leading characters, '<' lines lose one, and '/'
                    // lines are kept whole.
                    shortcutPatterns.add(HostActions.rules[i].substring(2));
                }
                else if (c0 == '/') {
                    urlRules.add(HostActions.rules[i]);
                }
                else if (c0 == '<') {
                    specialPatterns.add(HostActions.rules[i].substring(1));
                }
                else if (c0 == '~') {
                    otherPatterns.add(HostActions.rules[i].substring(2));
                }
                else {
                    // plain rules are grouped by their fixed-length prefix
                    final String key = HostActions.rules[i].substring(0, BrowserWebView.hostKeyLength);
                    // If hostKeyLength were 4, "ads.example.com" would be filed under "ads."
                    // together with every other plain line that starts the same way.
                    if (!extra.containsKey(key)) {
                        extra.put(key, new ArrayList());
                    }
                    ((ArrayList) extra.get(key)).add(HostActions.rules[i]);
                }
            }
            catch (Exception ex7) {
                ex7.printStackTrace();
            }
        }
        // LoadListsTask and IndexWordsTask continue on their own threads, while the three arrays
        // below are published on this thread right away.
        new Thread(new LoadListsTask(wlSingle, bySingle)).start();
        BrowserWebView.blockedPrefixes = (String[]) specialPatterns.toArray(new String[0]);
        BrowserWebView.blockedSubstrings = (String[]) otherPatterns.toArray(new String[0]);
        BrowserWebView.blockedUrlRules = (String[]) urlRules.toArray(new String[0]);
        new Thread(new IndexWordsTask(shortcutPatterns, reverse, wildcardPatterns)).start();
        // Frees the raw lines; parseRules cannot run again until loadRules refills rules.
        HostActions.rules = null;
    }

    /**
     * The popout file lives in the parent of appDir, and only its presence is read at start-up.
     */
    public static void setPopoutEnabled(final boolean b) {
        HostActions.popoutEnabled = b;
        if (b) {
            try {
                getPopoutFile().createNewFile();
            }
            catch (Exception ex) {}
        }
        else {
            getPopoutFile().delete();
        }
    }

    public static void loadWhitelist() {
        try {
            final File wlFile = getWhitelistFile();
            // Two fixed hosts always start the list, and the file is added only when it is longer
            // than 4 bytes.
            String wlText = "homepage.example" + AppConstants.LINE_SEPARATOR + "www.homepage.example";
            if (wlFile.exists() && wlFile.length() > 4L) {
                wlText = wlText + AppConstants.LINE_SEPARATOR + FileUtils.readText(wlFile);
            }
            final String[] wlDomains = wlText.split(AppConstants.LINE_SEPARATOR);
            for (final String str : wlDomains) {
                // The split lines join any URLs parseRules put in pendingUrls, and the combined
                // list becomes blockedPatterns.
                BrowserWebView.pendingUrls.add(str);
            }
            BrowserWebView.blockedPatterns = (String[]) BrowserWebView.pendingUrls.toArray(new String[0]);
            // With the antisocial option on, every pattern except those containing one of the four
            // listed fragments gets "=" put in front of its ruleSets entry. For example, ["a","b"]
            // becomes ["=","a","b"], and a host with no entry gets ["="].
            if (isAntisocialEnabled()) {
                // "=".split(" ") yields the one-element array ["="].
                final String[] empty = "=".split(" ");
                for (final String host : BrowserWebView.blockedPatterns) {
                    if (host.contains(".fb") || host.contains(".instagram") || host.contains(".messenger") || host.contains(".facebook")) {
                        continue;
                    }
                    if (BrowserWebView.ruleSets.containsKey(host)) {
                        final String[] existing = (String[]) BrowserWebView.ruleSets.get(host);
                        final String[] combined = new String[empty.length + existing.length];
                        System.arraycopy(empty, 0, combined, 0, empty.length);
                        System.arraycopy(existing, 0, combined, empty.length, existing.length);
                        BrowserWebView.ruleSets.remove(host);
                        BrowserWebView.ruleSets.put(host, combined);
                    }
                    else {
                        BrowserWebView.ruleSets.put(host, empty);
                    }
                }
            }
            // ruleKeys is a snapshot of ruleSets' keys taken after these additions; pendingUrls is
            // then emptied for the next parse.
            BrowserWebView.ruleKeys = (String[]) BrowserWebView.ruleSets.keySet().toArray(new String[0]);
            BrowserWebView.pendingUrls.clear();
        }
        catch (Exception ex3) {
            ex3.printStackTrace();
        }
    }

    /**
     * The file lives beside appDir, and errors on both paths are ignored.
     */
    public static void setWvWholeDraw(final boolean b) {
        if (b) {
            try {
                getWvWholeDrawFile().createNewFile();
            }
            catch (Exception ex) {}
        }
        else {
            try {
                getWvWholeDrawFile().delete();
            }
            catch (Exception ex2) {}
        }
    }

    /**
     * Lists are joined in this order: the base list, the optimized list when antiminers is on, the
     * antisocial list when its flag file exists, the strict antisocial list when both .artfcs and
     * that list exist, then custom rules. The order matters to parseRules, which puts later "!"
     * lines first. A failure reading custom rules is ignored, but an exception in the earlier
     * steps aborts the load and is printed.
     */
    public static void loadRules() {
        try {
            final File urlListFile = getUrlListFile();
            final File urlListOptimizedFile = getUrlListOptimizedFile();
            String concat = FileUtils.readText(urlListFile);
            if (HostActions.antiminersEnabled) {
                concat = concat + AppConstants.LINE_SEPARATOR + FileUtils.readText(urlListOptimizedFile);
            }
            if (isAntisocialEnabled()) {
                concat = concat + AppConstants.LINE_SEPARATOR + FileUtils.readText(getAntisocialFile());
            }
            if (getArtfcsFile().exists() && getAntisocialStrictFile().exists()) {
                concat = concat + AppConstants.LINE_SEPARATOR + FileUtils.readText(getAntisocialStrictFile());
            }
            try {
                if (getCustomRulesFile().exists()) {
                    concat = concat + AppConstants.LINE_SEPARATOR + FileUtils.readText(getCustomRulesFile());
                }
            }
            catch (Exception localException1) {}
            HostActions.rules = concat.split(AppConstants.LINE_SEPARATOR);
            parseRules();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only the file's presence matters, as isSslUnsecure checks it; errors are ignored.
     */
    public static void setSslUnsecure(final boolean b) {
        if (b) {
            try {
                getSslUnsecureFile().createNewFile();
            }
            catch (Exception ex) {}
        }
        else {
            try {
                getSslUnsecureFile().delete();
            }
            catch (Exception ex2) {}
        }
    }

    /**
     * Removes five list files from the parent of appDir; the lists loadRules reads live under
     * adblockListDir instead. Missing files are skipped and errors ignored.
     */
    public static void deleteLegacyLists() {
        try {
            final File systemAppDir = FileUtils.appDir.getParentFile();
            final File f1 = new File(systemAppDir, "urllist.txt");
            if (f1.exists()) {
                f1.delete();
            }
            final File f2 = new File(systemAppDir, "urllist_extension_xxx.txt");
            if (f2.exists()) {
                f2.delete();
            }
            final File f3 = new File(systemAppDir, "url_list_extension_new.txt");
            if (f3.exists()) {
                f3.delete();
            }
            final File f4 = new File(systemAppDir, "antiminer.txt");
            if (f4.exists()) {
                f4.delete();
            }
            final File f5 = new File(systemAppDir, "antisocial.txt");
            if (f5.exists()) {
                f5.delete();
            }
        }
        catch (Exception ex2) {}
    }

    /** The flag file marks auto PiP as turned off. */
    public static void setAutoPipEnabled(final boolean b) {
        HostActions.autoPipEnabled = b;
        final File f = getAutoPipFile();
        if (b) {
            if (f.exists()) {
                f.delete();
            }
        }
        else {
            if (!f.exists()) {
                try {
                    f.createNewFile();
                }
                catch (Exception ex) {}
            }
        }
    }

    /**
     * The query adds the default locale's country, for example "?c=BR". Any exception returns
     * null, so callers must handle null.
     */
    public static String fetchRemoteConfig() {
        try {
            new CountryRequest();
            final String url = new ConfigUrlBuilder().build() + "?c=" + Locale.getDefault().getCountry();
            return FileUtils.fetch(url, null, null, null);
        }
        catch (Exception ex) {
            return null;
        }
    }

    /** The flag file marks JavaScript as turned off. */
    public static void setJavaScriptEnabled(final boolean b) {
        HostActions.javaScriptEnabled = b;
        final File f = new File(FileUtils.appDir, "JAVASCRIPT_Prefs");
        if (b) {
            if (f.exists()) {
                f.delete();
            }
        }
        else if (!f.exists()) {
            try {
                f.createNewFile();
            }
            catch (Exception ex) {}
        }
        // The new value is pushed to every tab in openTabs.
        for (int i = 0; i < BrowserTab.openTabs.size(); ++i) {
            ((BrowserTab) BrowserTab.openTabs.get(i)).webView.getSettings().setJavaScriptEnabled(HostActions.javaScriptEnabled);
        }
    }

    /**
     * CookieManager is process-wide, so blocking affects every tab, and flush writes the cookie
     * state to storage. Only the marker file survives a restart, and initDomainAndSettings applies
     * it.
     */
    public static void setCookiesBlocked(final boolean b) {
        final File f = getBlockCookiesFile();
        if (b) {
            final CookieManager mgr = CookieManager.getInstance();
            mgr.setAcceptCookie(false);
            mgr.flush();
            try {
                f.createNewFile();
            }
            catch (Exception ex) {}
        }
        else {
            final CookieManager mgr = CookieManager.getInstance();
            mgr.setAcceptCookie(true);
            mgr.flush();
            try {
                f.delete();
            }
            catch (Exception ex2) {}
        }
    }

    /**
     * Checks the disk on every call instead of caching a field.
     */
    public static boolean isAntisocialEnabled() {
        return new File(FileUtils.appDir, ".antisocial").exists();
    }

    public static File getArtfcsFile() {
        return new File(FileUtils.appDir, ".artfcs");
    }

    /**
     * The stpx file records the state; file errors are ignored after the field has changed.
     */
    public static void setAskPopupsEnabled(final boolean b) {
        final File f = getAskPopupsFile();
        HostActions.askPopupsEnabled = b;
        if (b) {
            try {
                f.createNewFile();
            }
            catch (Exception ex) {}
        }
        else {
            try {
                f.delete();
            }
            catch (Exception ex2) {}
        }
    }

    public static File getSantFile() {
        return new File(FileUtils.appDir, ".sant");
    }

    /**
     * Reads the marker that applyForceZoom keeps; initDomainAndSettings uses it to turn force zoom
     * on again.
     */
    public static boolean isForceZoomEnabled() {
        return new File(FileUtils.appDir, "forcezoom").exists();
    }

    public static boolean isBypassAmpEnabled() {
        return getBypassAmpFile().exists();
    }

    /**
     * Reads the marker that applyReadingMode keeps; initDomainAndSettings uses it to restore
     * reading mode without updating tabs.
     */
    public static boolean isReadingModeEnabled() {
        return new File(FileUtils.appDir, "readingmoder").exists();
    }

    public static File getCorexFile() {
        return new File(FileUtils.appDir, "corex");
    }

    /**
     * True whenever the custom-path file exists, whether it was created by setSaveDlOnCustom or by
     * saveCustomDownloadPath.
     */
    public static boolean isSaveDlOnCustom() {
        return getSaveDlOnCustomFile().exists();
    }

}
