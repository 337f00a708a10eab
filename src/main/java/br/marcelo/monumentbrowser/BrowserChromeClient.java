/*
 * Handles a tab's WebView chrome events: video full screen, popup windows, geolocation prompts,
 * file uploads and page progress. onShowCustomView and onHideCustomView work as a pair on
 * customView and customViewCallback, and the second undoes the view placement, visibility and
 * window flags of the first. onShowFileChooser stores the page's callback in the static
 * BrowserWebView.filePathCallback and starts a picker through the tab's activity.
 * onProgressChanged drives the address-bar progress, the tab title, the URL display, history
 * saving and the open-with-apps check when a load reaches 100.
 */
package br.marcelo.monumentbrowser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import br.marcelu.monumentbrowser.R;
import com.weldedex.ui.DialogView;
import com.weldedex.ui.Metrics;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;

public final class BrowserChromeClient extends WebChromeClient {
    /**
     * The video view while one is shown, null otherwise; it sits either inside the tab or in
     * tabParent, depending on the branch taken in onShowCustomView.
     */
    View customView;
    final BrowserWebView browser;
    /**
     * Non-null exactly while a custom view is shown; onShowCustomView uses it to detect a second
     * request and onHideCustomView clears it.
     */
    private CustomViewCallback customViewCallback;
    /**
     * Set by onCreateWindow and reset by ClearPopupBlockedRunnable, which reaches it through this
     * instance.
     */
    boolean popupBlocked = false;
    BrowserTab tab;
    private BrowserWebView parentView;

    public BrowserChromeClient(BrowserWebView browser, BrowserTab tab, BrowserWebView parentView) {
        this.browser = browser;
        this.tab = tab;
        this.parentView = parentView;
    }

    /**
     * Asks any app for an openable file of any MIME type; the activity gets the answer in
     * onActivityResult under request code 100. Returns whether a picker was started.
     */
    private boolean openFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        try {
            MainActivity mainActivity = tab.activity;
            mainActivity.startActivityForResult(intent, 100);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            BrowserWebView.filePathCallback = null;
            BrowserWebView.uploadMessage = null;
            DialogView.showMessage("Cannot open file chooser", this.tab.tabParent);
            return false;
        }
    }

    @Override
    public final Bitmap getDefaultVideoPoster() {
        return BitmapFactory.decodeResource(this.tab.activity.getResources(), R.drawable.play_poster);
    }

    @Override
    public final View getVideoLoadingProgressView() {
        ProgressBar progressBar = new ProgressBar(this.tab.activity);
        // -1 by -1 is MATCH_PARENT in both directions, so the spinner fills the video area.
        progressBar.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        return progressBar;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Returning true marks every page console message as handled, so the WebView does not log
        // it itself.
        return true;
    }

    @Override
    public final boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
        // Always returns true. With popups disabled, the first request starts NewWindowRequest on
        // its own thread. Later requests are dropped until ClearPopupBlockedRunnable runs 1 s later.
        if (!this.popupBlocked) {
            if (!HostActions.popupsEnabled) {
                try {
                    this.popupBlocked = true;
                    new Thread(new NewWindowRequest(this, message)).start();
                    this.tab.activity.postDelayedAction(new ClearPopupBlockedRunnable(this), 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Location is offered only when the setting allows it and the app holds the permission. A
        // host in geolocationAllowed is allowed and one in geolocationDenied is denied; any other
        // host gets a prompt on the UI thread. The last argument false means the WebView does not
        // remember the answer.
        if (HostActions.shouldShowLocationDialog()) {
            if (HostActions.checkFineLocationPermission((Context) this.tab.activity)) {
                String host = Uri.parse(origin).getHost();
                if (BrowserWebView.geolocationAllowed.contains(host)) {
                    callback.invoke(origin, true, false);
                } else if (BrowserWebView.geolocationDenied.contains(host)) {
                    callback.invoke(origin, false, false);
                } else {
                    this.tab.activity.runOnUiThread(new GeolocationPrompt(this, host, callback, origin));
                }
                return;
            }
        }
        callback.invoke(origin, false, false);
    }

    @Override
    public final void onHideCustomView() {
        this.parentView.setVisibility(View.VISIBLE);
        // The view is removed from both possible parents because onShowCustomView adds it to the
        // tab or to tabParent depending on its branch.
        tab.removeView(customView);
        tab.tabParent.removeView(customView);
        // The WebView is told the view is gone before the fields are cleared; a null
        // customViewCallback lets the next onShowCustomView go ahead.
        customViewCallback.onCustomViewHidden();
        customViewCallback = null;
        customView = null;
        // Floating tabs never get the full-screen system UI flags in onShowCustomView, so they
        // skip restoring them.
        if (!tab.floating) {
            tab.activity.applySystemUiFlags();
        }
        // FLAG_KEEP_SCREEN_ON is set while the video is shown.
        tab.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        // The outer catch ignores any failure, so a step that throws skips the rest of that
        // progress report.
        try {
            if (tab.addressBar.busy) {
                tab.addressBar.postProgress(newProgress);
            }
            if (!tab.destroyed) {
                if (newProgress < 100) {
                    // loadingFinished is set while a load is under way and reset after the 100
                    // report; the open-with-apps check runs only while it is true, so two 100
                    // reports in a row check once.
                    browser.loadingFinished = true;
                    if (!tab.addressBar.busy) {
                        tab.addressBar.postShowProgress();
                        tab.hidden = false;
                    }
                    // With the night theme, listeners are notified on each report above 10 as well
                    // as at 100.
                    if (newProgress > 10) {
                        if (tab.isNightTheme()) {
                            tab.notifyListeners();
                            tab.hidden = false;
                        }
                    }
                } else if (newProgress == 100) {
                    tab.notifyListeners();
                    tab.hidden = false;
                    AddressBar addressBar = tab.addressBar;
                    // The bar is set to full at once and hidden 170 ms later, so the full bar
                    // shows briefly.
                    addressBar.tab.activity.postAction(new ProgressFullRunnable(addressBar));
                    addressBar.tab.activity.postDelayedAction(new HideProgressRunnable(addressBar), 170);
                    String title = browser.getTitle();
                    try {
                        // Title, URL display and history need a live tab and a title; the history
                        // entry is saved on a new thread with the title and URL read here.
                        if (!tab.destroyed && title != null) {
                            tab.tabBar.setTitle(title);
                            String url = tab.webView.getUrl();
                            if (url != null) {
                                tab.showUrl(url);
                                new Thread(new HistoryEntrySaveStarter(tab, title, url)).start();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (HostActions.openWithAppsEnabled) {
                        if (browser.loadingFinished) {
                            // When openExternalApp reports it handed the URL to another app, the
                            // load is stopped and the tab controller goes back.
                            if (BrowserWebView.openExternalApp(webView.getUrl())) {
                                webView.stopLoading();
                                tab.tabController.goBack();
                            }
                        }
                    }
                    browser.loadingFinished = false;
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        // A second show request while one is up hides the current view and returns, so the new
        // view is neither shown nor stored.
        if (this.customViewCallback != null) {
            try {
                onHideCustomView();
            } catch (Exception unused) {
            }
            return;
        }
        customView = view;
        this.customViewCallback = customViewCallback;
        customView.setBackgroundColor(Color.BLACK);
        // Floating or background tabs keep the video inside the tab, below the tab bar through a
        // top margin equal to its height, at elevation 10; only the on-screen, non-floating tab
        // goes full screen.
        if (tab.floating || tab != tab.activity.getCurrentTab()) {
            tab.addView(customView);
            Metrics.views.setElevation(customView, 10.0f);
            CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(-1, -1);
            layoutParams.setMargins(0, tab.tabBar.getLayoutParams().height, 0, 0);
            customView.setLayoutParams(layoutParams);
        } else {
            MainActivity activity = tab.activity;
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            // Adds the IMMERSIVE, FULLSCREEN, HIDE_NAVIGATION and LAYOUT_STABLE flags. Each check only skips a bit that is already set.
            if ((systemUiVisibility & View.SYSTEM_UI_FLAG_IMMERSIVE) == 0) {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_IMMERSIVE;
            }
            if ((systemUiVisibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            }
            if ((systemUiVisibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }
            if ((systemUiVisibility & View.SYSTEM_UI_FLAG_LAYOUT_STABLE) == 0) {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            }
            if (Build.VERSION.SDK_INT >= 28) {
                // On API 28 and up, the SHORT_EDGES cutout mode and LAYOUT_NO_LIMITS let the video
                // reach into the cutout area.
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
            decorView.setSystemUiVisibility(systemUiVisibility);
            tab.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(-1, -1);
            customView.setLayoutParams(layoutParams);
            // Elevation 55 and the last child index put the video above the other children of
            // tabParent.
            Metrics.views.setElevation(customView, 55.0f);
            tab.tabParent.addView(customView, tab.tabParent.getChildCount());
        }
        parentView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        // A callback still waiting from an earlier chooser gets null, the WebView's value for a
        // cancelled selection, before the new one replaces it.
        if (BrowserWebView.filePathCallback != null) {
            BrowserWebView.filePathCallback.onReceiveValue(null);
            BrowserWebView.filePathCallback = null;
        }
        BrowserWebView.filePathCallback = valueCallback;
        // False when no app could handle the picker intent.
        return openFileChooser();
    }
}
