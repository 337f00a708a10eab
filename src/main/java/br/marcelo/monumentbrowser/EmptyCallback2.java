package br.marcelo.monumentbrowser;

import android.webkit.ValueCallback;

/**
 * Ignores the received value.
 */
final class EmptyCallback2 implements ValueCallback {

    /**
     * Used where a callback is required but the result is not needed.
     */
    @Override
    public final void onReceiveValue(Object obj) {}
}
