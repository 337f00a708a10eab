/*
 * Takes the result of a script evaluated in a WebView and discards it; the injector is only
 * stored.
 */
package br.marcelo.monumentbrowser;

import android.webkit.ValueCallback;

final class ViewportScriptCallback implements ValueCallback {
    private ViewportScriptInjector injector;

    @Override
    public void onReceiveValue(Object e) {

    }


    ViewportScriptCallback(ViewportScriptInjector injector) {
        this.injector = injector;
    }
}
