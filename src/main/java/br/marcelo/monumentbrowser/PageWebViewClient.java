/*
 * Wraps TabWebViewClient and forwards callbacks only while the client is attached. Each navigation
 * arms a watchdog through startWatchdog unless it is already armed; the watchdog posts
 * ClearPendingTitleTask after 180 s and RestoreWebViewClientTask after 30 s, and the latter swaps
 * this client for the web view's regular one. A non-web scheme, or a URL the ad-block lists or the
 * superclass reject, schedules DetachTabTask; an allowed navigation calls finishLoading, which
 * starts floating in-app once.
 */
package br.marcelo.monumentbrowser;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.util.ArrayList;

/**
 * Navigation client for a tab that closes itself after handing a URL to another app or blocking
 * it, but only if the tab is not on screen. Once detached, stopped is true and attachedTab is null, so
 * every callback does nothing.
 */
public final class PageWebViewClient extends TabWebViewClient {
    boolean stopped = false;
    /**
     * Guards finishLoading so startFloatingInApp runs at most once per client.
     */
    private boolean pageLoaded = false;
    private boolean firstPage = true;
    /**
     * Set in the constructor and nulled by DetachTabTask, separately from the superclass's tab
     * field.
     */
    BrowserTab attachedTab = null;
    private BrowserWebView browser;

    public PageWebViewClient(BrowserTab browserTab, BrowserWebView browserWebView) {
        super(browserTab, browserWebView);
        this.attachedTab = browserTab;
        this.browser = browserWebView;
    }

    private void finishLoading() {
        if (!pageLoaded) {
            attachedTab.startFloatingInApp();
            pageLoaded = true;
        }
    }

    private void startWatchdog(String url) {
        // pendingTitle serves as the armed marker: it holds the first URL seen, and timers are
        // posted only while it is null, so navigations within the next three minutes add no extra
        // tasks.
        if (attachedTab.webView.pendingTitle == null) {
            attachedTab.webView.pendingTitle = url;
            // 180000 ms is three minutes before the marker clears; 30000 ms is thirty seconds
            // before the regular client comes back.
            tab.activity.postDelayedAction(new ClearPendingTitleTask(this), 180000);
            tab.activity.postDelayedAction(new RestoreWebViewClientTask(this), 30000);
        }
    }

    private void scheduleDetach() {
        // Detaching is posted 2 ms later instead of run here; DetachTabTask checks stopped and
        // attachedTab again when it runs.
        attachedTab.activity.postDelayedAction(new DetachTabTask(this), 2);
    }

    @Override
    public final void onLoadResource(WebView webView, String url) {
        if (!stopped) {
            if (attachedTab != null) {
                super.onLoadResource(webView, url);
            }
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        if (!stopped) {
            if (attachedTab != null) {
                // Only the first finished page starts floating and arms the watchdog; later pages
                // just go to the superclass.
                if (!pageLoaded && !stopped) {
                    finishLoading();
                    startWatchdog(url);
                }
                super.onPageFinished(webView, url);
            }
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        if (!stopped) {
            if (attachedTab != null) {
                super.onPageStarted(webView, url, bitmap);
            }
        }
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        if (!stopped) {
            if (attachedTab != null) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        }
    }

    @Override
    @TargetApi(26)
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        // A stopped or detached client reports the crash as handled without the superclass seeing
        // it.
        return stopped || attachedTab == null || super.onRenderProcessGone(webView, renderProcessGoneDetail);
    }

    @Override
    @TargetApi(21)
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        return (stopped || attachedTab == null) ? null : super.shouldInterceptRequest(webView, webResourceRequest);

    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        return (stopped || attachedTab == null) ? null : super.shouldInterceptRequest(webView, url);

    }

    @Override
    @TargetApi(24)
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        if (stopped || attachedTab == null) return false;
        Uri url = webResourceRequest.getUrl();
        String urlText = url.toString();
        startWatchdog(urlText);
        try {
            // Non-web schemes go to another app through openIntentUrl and the tab detaches; a
            // throw here falls through to the ad-block check.
            if (!urlText.startsWith(AppConstants.SCHEME_HTTP) && !urlText.startsWith(AppConstants.SCHEME_ABOUT) && !urlText.startsWith(AppConstants.SCHEME_JAVASCRIPT) && !urlText.startsWith(AppConstants.SCHEME_CHROME)) {
                attachedTab.webView.openIntentUrl(url.toString());
                scheduleDetach();
                return true;
            }
        } catch (Exception unused) {
        }
        try {
            if (HostActions.adBlockEnabled) {
                String host = url.getHost();
                StringBuilder pathBuilder = new StringBuilder();
                pathBuilder.append(url.getPath());
                pathBuilder.append(AppConstants.QUERY_SEPARATOR);
                pathBuilder.append(url.getQuery());
                String pathAndQuery = pathBuilder.toString();
                // Extra rules are keyed by the first hostKeyLength characters of the host; a
                // shorter host throws, which the catch below absorbs, and the URL loads.
                String hostKey = host.substring(0, BrowserWebView.hostKeyLength);
                browser.currentHost = host;
                // When matchesBlockedPattern(host) is true the URL is not blocked; otherwise the
                // host-specific extra rules decide if present, else the general isBlocked check.
                boolean isBlockedInList = BrowserWebView.matchesBlockedPattern(host) ? false : BrowserWebView.extraRules.containsKey(hostKey) ? BrowserWebView.isBlockedInList(host, pathAndQuery, (ArrayList) BrowserWebView.extraRules.get(hostKey)) : BrowserWebView.isBlocked(host, pathAndQuery);
                if (isBlockedInList) {
                    scheduleDetach();
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An allowed navigation starts floating here if onPageFinished has not already done so.
        finishLoading();
        return false;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (stopped || attachedTab == null) return false;
        startWatchdog(url);
        try {
            String uri = Uri.parse(url).toString();
            if (!uri.startsWith(AppConstants.SCHEME_HTTP) && !uri.startsWith(AppConstants.SCHEME_ABOUT) && !uri.startsWith(AppConstants.SCHEME_JAVASCRIPT) && !uri.startsWith(AppConstants.SCHEME_CHROME)) {
                attachedTab.webView.openIntentUrl(url);
                scheduleDetach();
                return true;
            }
        } catch (Exception unused) {
        }
        // For string URLs the superclass makes the block decision; true detaches the tab as in the
        // request overload.
        if (super.shouldOverrideUrlLoading(webView, url)) {
            scheduleDetach();
            return true;
        }
        finishLoading();
        return false;
    }
}
