package br.marcelo.monumentbrowser;

import android.webkit.ValueCallback;

/**
 * Viewport script result; ignored.
 */
final class InjectScriptCallback implements ValueCallback {
    private InjectScriptFeature feature;

    @Override
    public void onReceiveValue(Object e) {

    }


    InjectScriptCallback(InjectScriptFeature injectFeature) {
        this.feature = injectFeature;
    }
}
