/*
 * Background job that builds an element-hiding script for the current page's host and hands it to
 * the UI thread. It returns early when ad blocking is off, the host matches a blocked pattern, no
 * selectors exist or the tab is destroyed. Any exception is swallowed.
 */
package br.marcelo.monumentbrowser;

final class HideElementsTask implements Runnable {
        
        final public void run() {
            try {
                if(!HostActions.adBlockEnabled || BrowserWebView.matchesBlockedPattern(owner.host.webView.currentHost)) return;
                String string = BrowserWebView.getElementHidingSelectors(owner.host.webView.currentHost);
                if(string == null) {
                    return;
                }
                string = ScriptSnippets.getHideElementScript(string);
                if(owner.host.destroyed) return;
                owner.host.activity.runOnUiThread(new ResolvedUrlLoader(this, string));
            } catch(Exception localException) {}
        }

        final WebBridge owner;

        HideElementsTask(WebBridge owner) {
            this.owner = owner;
        }
    
}
