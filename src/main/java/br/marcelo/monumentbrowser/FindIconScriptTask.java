/*
 * Posted to the UI thread by UrlHostTracker, because WebView calls belong there. The icon script's
 * result goes to the callback, and any exception is dropped.
 */
package br.marcelo.monumentbrowser;

import android.webkit.ValueCallback;

final class FindIconScriptTask implements Runnable {
    private UrlHostTracker owner;
    private ValueCallback callback;

    FindIconScriptTask(UrlHostTracker owner, ValueCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            owner.tab.webView.evaluateJavascript(ScriptSnippets.SCRIPT_FIND_ICON, callback);
        } catch (Exception e) {
            // Ignore
        }
    }
}
