/*
 * Callback given to evaluateJavascript when ScriptFeature.inject runs the query script, holding
 * that feature and tab.
 */
package br.marcelo.monumentbrowser;

import android.webkit.ValueCallback;

final class QueryResultCallback implements ValueCallback {
    private ScriptFeature feature;
    private BrowserTab tab;

    @Override
    public void onReceiveValue(Object value) {
    }


    QueryResultCallback(ScriptFeature scriptFeature, BrowserTab browserTab) {
        this.feature = scriptFeature;
        this.tab = browserTab;
    }
}
