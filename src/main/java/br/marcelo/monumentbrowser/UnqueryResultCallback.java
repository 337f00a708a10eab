/*
 * Callback given to evaluateJavascript when ScriptFeature.unapply runs the unquery script.
 */
package br.marcelo.monumentbrowser;

import android.webkit.ValueCallback;

final class UnqueryResultCallback implements ValueCallback {
    private ScriptFeature feature;

    @Override
    public void onReceiveValue(Object o) {

    }


    UnqueryResultCallback(ScriptFeature scriptFeature) {
        this.feature = scriptFeature;
    }
}
