/*
 * Decides how to answer a page's request for a new window. If ask-popups is off or the current
 * host is in the allowed set, it opens a real tab. If the host is in the denied set, the popup
 * goes to a hidden, self-destroying WebView. Otherwise PermissionPrompt is shown with both
 * choices. The first two paths are posted after 20 ms, while the prompt runs on the UI thread.
 */
package br.marcelo.monumentbrowser;

import android.os.Message;

final class NewWindowRequest implements Runnable {
    final BrowserChromeClient owner;
    final Message message;

    NewWindowRequest(BrowserChromeClient chromeClient, Message msg) {
        this.owner = chromeClient;
        this.message = msg;
    }

    @Override
    public final void run() {
        final Runnable openNewTab = new OpenNewTabRunnable(this);
        final Runnable createHidden = new CreateHiddenWebViewRunnable(this);
        final boolean askPopupsEnabled = HostActions.askPopupsEnabled;
        if (!askPopupsEnabled) {
            this.owner.tab.activity.postDelayedAction(openNewTab, 20L);
            return;
        }
        if (BrowserWebView.popupAllowedHosts.contains(this.owner.browser.currentHost)) {
            this.owner.tab.activity.postDelayedAction(openNewTab, 20L);
            return;
        }
        if (BrowserWebView.popupDeniedHosts.contains(this.owner.browser.currentHost)) {
            this.owner.tab.activity.postDelayedAction(createHidden, 20L);
            return;
        }
        final NoticePopup instance = NoticePopupHolder.instance;
        final String currentHost = this.owner.browser.currentHost;
        final MainActivity activity = this.owner.tab.activity;
        activity.runOnUiThread(new PermissionPrompt(activity, currentHost, openNewTab, createHidden));
    }
}
