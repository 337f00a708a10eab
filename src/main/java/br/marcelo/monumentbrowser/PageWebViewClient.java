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
    private boolean pageLoaded = false;
    private boolean firstPage = true;
    BrowserTab attachedTab = null;
    private BrowserWebView browser;

    public PageWebViewClient(BrowserTab browserTab, BrowserWebView browserWebView) {
        super(browserTab, browserWebView);
        this.attachedTab = browserTab;
        this.browser = browserWebView;
    }

    /**
     * Expands the tab only once per client.
     */
    private void finishLoading() {
        if (!pageLoaded) {
            attachedTab.startFloatingInApp();
            pageLoaded = true;
        }
    }

    /**
     * Only the first call arms the timers, because pendingTitle stays set until the 180 s task
     * clears it. The regular client returns after 30 s.
     */
    private void startWatchdog(String str) {
        if (attachedTab.webView.pendingTitle == null) {
            attachedTab.webView.pendingTitle = str;
            tab.activity.postDelayedAction(new ClearPendingTitleTask(this), 180000);
            tab.activity.postDelayedAction(new RestoreWebViewClientTask(this), 30000);
        }
    }

    private void scheduleDetach() {
        // Posted, so the tab closes after the current WebView callback has returned.
        attachedTab.activity.postDelayedAction(new DetachTabTask(this), 2);
    }

    @Override
    public final void onLoadResource(WebView webView, String str) {
        // Late WebView callbacks after detach must not reach the closed tab.
        if (!stopped) {
            if (attachedTab != null) {
                super.onLoadResource(webView, str);
            }
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        if (!stopped) {
            if (attachedTab != null) {
                if (!pageLoaded && !stopped) {
                    finishLoading();
                    startWatchdog(str);
                }
                super.onPageFinished(webView, str);
            }
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        if (!stopped) {
            if (attachedTab != null) {
                super.onPageStarted(webView, str, bitmap);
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
        // Returning true tells the WebView the lost renderer was handled. A false return would end
        // the app.
        return stopped || attachedTab == null || super.onRenderProcessGone(webView, renderProcessGoneDetail);
    }

    @Override
    @TargetApi(21)
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // Null lets the WebView load the resource itself.
        return (stopped || attachedTab == null) ? null : super.shouldInterceptRequest(webView, webResourceRequest);

    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
        return (stopped || attachedTab == null) ? null : super.shouldInterceptRequest(webView, str);

    }

    @Override
    @TargetApi(24)
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        if (stopped || attachedTab == null) return false;
        Uri url = webResourceRequest.getUrl();
        String str = url.toString();
        // Armed for every navigation, before any scheme check.
        startWatchdog(str);
        try {
            if (!str.startsWith(AppConstants.SCHEME_HTTP) && !str.startsWith(AppConstants.SCHEME_ABOUT) && !str.startsWith(AppConstants.SCHEME_JAVASCRIPT) && !str.startsWith(AppConstants.SCHEME_CHROME)) {
                attachedTab.webView.openIntentUrl(url.toString());
                scheduleDetach();
                return true;
            }
        } catch (Exception unused) {
        }
        try {
            if (HostActions.adBlockEnabled) {
                String host = url.getHost();
                StringBuilder sb = new StringBuilder();
                sb.append(url.getPath());
                sb.append(AppConstants.QUERY_SEPARATOR);
                sb.append(url.getQuery());
                String sb2 = sb.toString();
                // A null host, or one shorter than hostKeyLength, throws here. The load is then
                // allowed.
                String substring = host.substring(0, BrowserWebView.defaultLimit);
                // Set even when the URL is blocked below.
                browser.currentHost = host;
                // A host that matches matchesBlockedPattern is never blocked. Otherwise, the list
                // in extraRules under the host's leading key is used when present; if not,
                // isBlocked decides.
                boolean isBlockedInList = BrowserWebView.matchesBlockedPattern(host) ? false : BrowserWebView.extraRules.containsKey(substring) ? BrowserWebView.isBlockedInList(host, sb2, (ArrayList) BrowserWebView.extraRules.get(substring)) : BrowserWebView.isBlocked(host, sb2);
                if (isBlockedInList) {
                    scheduleDetach();
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An allowed navigation expands the tab.
        finishLoading();
        return false;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        if (stopped || attachedTab == null) return false;
        startWatchdog(str);
        try {
            String uri = Uri.parse(str).toString();
            if (!uri.startsWith(AppConstants.SCHEME_HTTP) && !uri.startsWith(AppConstants.SCHEME_ABOUT) && !uri.startsWith(AppConstants.SCHEME_JAVASCRIPT) && !uri.startsWith(AppConstants.SCHEME_CHROME)) {
                attachedTab.webView.openIntentUrl(str);
                scheduleDetach();
                return true;
            }
        } catch (Exception unused) {
        }
        // This older overload leaves blocking to the superclass.
        if (super.shouldOverrideUrlLoading(webView, str)) {
            scheduleDetach();
            return true;
        }
        finishLoading();
        return false;
    }
}
