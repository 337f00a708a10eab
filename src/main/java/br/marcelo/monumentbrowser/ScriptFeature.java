/*
 * A page script feature: as a TabListener, onTab calls apply, which hands the tab to injector;
 * injector starts as the feature itself, whose inject evaluates queryScript with a
 * QueryResultCallback. unapply evaluates unqueryScript instead. Scripts start empty or are loaded
 * from assets by feature name.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;

public class ScriptFeature implements ScriptInjector, TabListener {
    public ScriptInjector injector;
    ScriptRunner runner;
    private String featureName;
    String queryScript;
    String unqueryScript;

    /**
     * Goes through injector, so assigning another ScriptInjector changes what every tab load runs.
     */
    public final void apply(BrowserTab tab) {
        injector.inject(tab);
    }

    public final void unapply(BrowserTab tab) {
        tab.webView.evaluateJavascript(unqueryScript, new UnqueryResultCallback(this));
    }

    // Registered in BrowserTab.listeners, the feature runs on each page a tab loads.
    @Override
    public void onTab(BrowserTab tab) {
        apply(tab);
    }

    @Override
    public void inject(BrowserTab tab) {
        tab.webView.evaluateJavascript(queryScript, new QueryResultCallback(this, tab));
    }

    public ScriptFeature() {
        featureName = BrowserTab.formatTimestamp();
        queryScript = "";
        unqueryScript = "";
        initialize();
    }

    public ScriptFeature(Context context, String featureName) {
        try {
            this.featureName = featureName;
            // For a feature named darkmode this reads features/darkmode/query.js; if a read
            // throws, the catch swallows it and any script not yet read stays null.
            queryScript = FileUtils.readAsset(context, "features/" + featureName + "/query.js");
            unqueryScript = FileUtils.readAsset(context, "features/" + featureName + "/unquery.js");
        } catch (Exception ignored) {
        }

        initialize();
    }

    private void initialize() {
        this.runner = new DefaultScriptRunner();
        this.injector = this;
    }
}
