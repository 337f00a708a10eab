/*
 * Per-tab WebViewClient that drives the address bar and ad blocking. onPageStarted resets per-page
 * state. onPageFinished updates the URL, title, host tracking and certificate warning, except
 * while ErrorPageRunnable's placeholder is loading; then it replaces the location with the stored
 * URL instead. The interception callbacks classify each resource by current host, request host and
 * path plus query, returning an empty response to block or null to load normally. The override
 * callbacks can block navigations or hand them to posted runnables, and onRenderProcessGone
 * rebuilds the view of any tab that lost its renderer.
 */
package br.marcelo.monumentbrowser;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;

public class TabWebViewClient extends WebViewClient {
    /**
     * The owning tab. The webView field is the view this client was made for, and it is cleared
     * when that view's renderer dies.
     */
    BrowserTab tab;
    BrowserWebView webView;

    public TabWebViewClient(BrowserTab tab, BrowserWebView webView) {
        this.tab = tab;
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {

        // Late callbacks for a destroyed tab are ignored.
        if (tab.destroyed){ return; }

        // The placeholder has finished. The flag is cleared before navigating so that the next
        // load runs normally. document.location.replace keeps the placeholder out of history, and
        // JSONObject.quote makes the URL a valid JavaScript string literal.
        if (this.webView.redirectPending) {
            this.webView.redirectPending = false;
            if (this.webView.pendingUrl != null){
                this.webView.updateHost(this.webView.pendingUrl);
                this.webView.evaluateJavascript("document.location.replace(" + JSONObject.quote(this.webView.pendingUrl) + ")", tab.jsResultCallback);
            }
            // Cleared whether or not it was set, so the next redirect starts empty.
            this.webView.pendingUrl = null;
            return;
        }

        // Only the tab's active view updates the address bar.
        if (this.tab.webView == webView) {
            this.tab.showUrl(url);
        }

        tab.updateTitle();

        try {
            Uri uri = Uri.parse(tab.addressBar.getUrlText());
            // Host tracking runs on its own thread. If the address bar text cannot be parsed,
            // tracking is simply skipped.
            new Thread(new UrlHostTracker(tab, uri)).start();
        } catch (Exception ex) { }

        // The warning icon stays when this load hit an SSL error or the address bar reports an
        // invalid certificate. Otherwise it is removed.
        if (tab.webView.sslError) {
            tab.addressBar.showWarningIcon();
        } else if (!tab.addressBar.isCertificateValid()) {
            tab.addressBar.showWarningIcon();
        } else {
            try {
                tab.addressBar.warningShown = false;
                tab.addressBar.urlText.setCompoundDrawablePadding(0);
                tab.addressBar.urlText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } catch (Exception ex) { }
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        // Skipped for the placeholder load. The replacement navigation starts after onPageFinished
        // clears the flag, so its own start resets state.
        if (this.webView.redirectPending) {
            return;
        }
        // Reset before each real page, so the SSL flag and the URL lists describe only this page.
        this.webView.sslError = false;
        this.webView.priorityUrls.clear();
        this.webView.allUrls.clear();

        if (!tab.destroyed) {
            String webUrl = tab.webView.getUrl();
            if (webUrl != null) {
                tab.showUrl(webUrl);
            }
            if (tab.appBarCompat != null) {
                tab.appBarCompat.setExpanded(true, true);
            } else {
                tab.appBar.setExpanded(true, false);
            }
            if (tab.isNightTheme()) {
                this.webView.setAlpha(0f);
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        // Set before the decision, so onPageFinished shows the warning even when the load
        // proceeds.
        this.webView.sslError = true;
        // The outcome depends only on a global setting; no site is asked about individually.
        if (HostActions.isSslUnsecure()){
            handler.proceed();
        } else handler.cancel();
    }

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
        // Below API 26 this callback and its detail type do not exist, so it returns false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        super.onRenderProcessGone(webView, detail);

        // This client's view is dead and is dropped. The loop finds its tab by reference equality.
        this.webView = null;
        BrowserWebView goneView = (BrowserWebView) webView;

        // Each open tab holding the dead view gets a new BrowserWebView, and its tab controller is
        // emptied.
        for (int count = 0; count < BrowserTab.openTabs.size(); count++) {
            if (((BrowserTab) BrowserTab.openTabs.get(count)).webView == goneView) {
                BrowserTab browserTab = (BrowserTab) BrowserTab.openTabs.get(count);
                browserTab.removeView(browserTab.webView);
                browserTab.webView = null;
                browserTab.webView = new BrowserWebView(tab.activity, tab);
                browserTab.tabController.closeAll();

                // A floating tab is detached when popout is on, and then this client's tab close
                // button is clicked.
                if (browserTab.floating) {
                    if (HostActions.popoutEnabled) {
                        BrowserTab.detachOverlay(browserTab);
                    }
                    tab.tabBar.closeButton.performClick();
                }

                // The visible tab gets the new view added and registered right away. A background
                // tab gets it at the bottom of its layout and is reset. If it was not already
                // destroyed, it is marked destroyed and loadSavedState is called.
                if (browserTab == browserTab.activity.getCurrentTab()) {
                    browserTab.addView(browserTab.webView);
                    browserTab.tabController.addTab(browserTab.webView);
                    browserTab.updateLayout();
                } else {
                    browserTab.addView(browserTab.webView, 0);
                    browserTab.resetLayout();
                    if (!browserTab.destroyed) {
                        browserTab.destroyed = true;
                        browserTab.loadSavedState();
                    }
                }
            }
        }
        // Returning true reports the loss as handled, so WebView does not terminate the app.
        return true;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        try {
            Uri uri = request.getUrl();
            String url = uri.toString();
            String host = uri.getHost();
            String query = uri.getPath() + AppConstants.QUERY_SEPARATOR + uri.getQuery();

            // Ad-like URLs are recorded in allUrls and the navigation state is refreshed, whether
            // or not blocking is on.
            if (BrowserWebView.isAdUrl(query)) {
                webView.allUrls.add(url);
                webView.updateNavigationState();
            }

            if (HostActions.adBlockEnabled) {
                // With antiminers on, this waits in 100 ms steps while HostActions.rules is
                // non-null before classifying.
                if (HostActions.rules != null && HostActions.antiminersEnabled) {
                    while (HostActions.rules != null) {
                        Thread.sleep(100);
                    }
                }

                // hostPrefix keys the extraRules map. A host shorter than hostKeyLength throws,
                // and the catch then blocks the request.
                String hostPrefix = host.substring(0, BrowserWebView.hostKeyLength);
                int type = BrowserWebView.classifyRequest(webView.currentHost, host, query);

                // The type from classifyRequest is 1-based, which is why it is offset by one. An
                // ordinal of 1 blocks, 2 allows, and anything else falls through to the pattern
                // and list checks.
                switch (RuleTypeMapping.ruleOrdinals[type - 1]) {
                    case 1:
                        return BrowserWebView.emptyResponse();
                    case 2:
                        return null;
                    default:
                        // When the current page's host matches this pattern, its remaining
                        // resources load unfiltered.
                        if (BrowserWebView.matchesBlockedPattern(webView.currentHost)) {
                            return null;
                        }
                        // Hosts with an extraRules entry for their prefix are checked against that
                        // list, and all others against the general rules.
                        if (BrowserWebView.extraRules.containsKey(hostPrefix)) {
                            return BrowserWebView.interceptBlockedInList(
                                host, query, (ArrayList) BrowserWebView.extraRules.get(hostPrefix));
                        }
                        return BrowserWebView.interceptBlocked(host, query);
                }
            }
        } catch (Exception ex) {
            return BrowserWebView.emptyResponse();
        }
        return null;
    }

    /**
     * Older URL-string variant with the same flow, except that the current-host pattern check runs
     * before classification and there is no wait on rules. Errors are logged and block the
     * request.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            String query = uri.getPath() + AppConstants.QUERY_SEPARATOR + uri.getQuery();

            if (BrowserWebView.isAdUrl(query)) {
                webView.allUrls.add(url);
                webView.updateNavigationState();
            }

            if (HostActions.adBlockEnabled) {
                if (BrowserWebView.matchesBlockedPattern(webView.currentHost)) {
                    return null;
                }

                String hostPrefix = host.substring(0, BrowserWebView.hostKeyLength);
                int type = BrowserWebView.classifyRequest(webView.currentHost, host, query);

                switch (RuleTypeMapping.ruleOrdinals[type - 1]) {
                    case 1:
                        return BrowserWebView.emptyResponse();
                    case 2:
                        return null;
                    default:
                        if (BrowserWebView.extraRules.containsKey(hostPrefix)) {
                            return BrowserWebView.interceptBlockedInList(
                                host, query, (ArrayList) BrowserWebView.extraRules.get(hostPrefix));
                        }
                        return BrowserWebView.interceptBlocked(host, query);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return BrowserWebView.emptyResponse();
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        try {
            Uri uri = request.getUrl();

            // The URL interceptor goes first; if it consumes the URL, no other step runs.
            if (BrowserWebView.urlInterceptor.interceptUrl(uri, this.webView)) {
                return true;
            }

            if (HostActions.adBlockEnabled) {
                String host = uri.getHost();
                String query = uri.getPath() + AppConstants.QUERY_SEPARATOR + uri.getQuery();
                String hostPrefix = host.substring(0, BrowserWebView.hostKeyLength);
                // currentHost is set before the block check, so even a blocked navigation changes
                // the host that later resources are classified against.
                this.webView.currentHost = host;

                // A host matching the pattern is never blocked here. Otherwise the prefix-specific
                // list or the general rules decide.
                boolean blocked = BrowserWebView.matchesBlockedPattern(host)
                    ? false
                    : BrowserWebView.extraRules.containsKey(hostPrefix)
                        ? BrowserWebView.isBlockedInList(host, query, (ArrayList) BrowserWebView.extraRules.get(hostPrefix))
                        : BrowserWebView.isBlocked(host, query);

                if (blocked) {
                    return true;
                }
            }
        } catch (Exception ex) {
            // Errors such as a null or short host only skip blocking; the later checks still run.
            ex.printStackTrace();
        }

        // User-initiated navigations go through ErrorPageRunnable's placeholder-and-replace step
        // instead of loading directly.
        if (BrowserWebView.isUserNavigation(request)) {
            tab.activity.postDelayedAction(new ErrorPageRunnable(this, request), 0L);
            return true;
        }

        // Links followed from the listed search-engine pages are reloaded with the search URL as
        // Referer.
        if (HostActions.antiminersEnabled) {
            try {
                // Here webView is the callback's parameter, not the field.
                String currentHost = "" + Uri.parse(webView.getUrl()).getHost();

                if (currentHost.contains(".google.") || currentHost.contains(".duckduckgo.")
                        || currentHost.contains(".bing.") || currentHost.contains(".vendorsite.")) {
                    tab.activity.postDelayedAction(new LoadWithReferrerRunnable(this, webView, request), 0L);
                    return true;
                }
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Older URL-string variant. In place of the user-navigation and referrer steps, it reloads the
     * URL itself through LoadUrlRunnable when super cache is on.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        try {
            Uri uri = Uri.parse(url);

            if (BrowserWebView.urlInterceptor.interceptUrl(uri, this.webView)) {
                return true;
            }

            if (HostActions.adBlockEnabled) {
                String host = uri.getHost();
                String query = uri.getPath() + AppConstants.QUERY_SEPARATOR + uri.getQuery();
                String hostPrefix = host.substring(0, BrowserWebView.hostKeyLength);
                this.webView.currentHost = host;

                boolean blocked = BrowserWebView.matchesBlockedPattern(host)
                    ? false
                    : BrowserWebView.extraRules.containsKey(hostPrefix)
                        ? BrowserWebView.isBlockedInList(host, query, (ArrayList) BrowserWebView.extraRules.get(hostPrefix))
                        : BrowserWebView.isBlocked(host, query);

                if (blocked) {
                    return true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (HostActions.superCacheEnabled) {
            // The posted load targets the tab controller's current view.
            tab.activity.postDelayedAction(new LoadUrlRunnable(this, url), 0L);
            return true;
        }
        return false;
    }
}
