package br.marcelo.monumentbrowser;

/**
 * Runs the viewport script in the tab.
 */
final class ViewportScriptInjector implements ScriptInjector {
    @Override
    public void inject(BrowserTab tab) {
        String js = ScriptSnippets.getViewportScript();

        // evaluateJavascript must be called on the UI thread; its result goes to the callback.
        tab.webView.evaluateJavascript(js, new ViewportScriptCallback(this));
    }
}
