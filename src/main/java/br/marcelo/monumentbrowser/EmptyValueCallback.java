/*
 * Receives the result of the download script run by EvaluateJsCallback and ignores it; the
 * script's work happens through its MXAndroid calls.
 */
package br.marcelo.monumentbrowser;

import android.webkit.ValueCallback;

final class EmptyValueCallback implements ValueCallback<String> {
    private EvaluateJsCallback callback;

    EmptyValueCallback(EvaluateJsCallback evaluateJsCallback) {
        this.callback = evaluateJsCallback;
    }

    @Override
    public final void onReceiveValue(String str) {
    }
}
