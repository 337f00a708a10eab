/*
 * Receives the icon script's result from evaluateJavascript and starts HostIntentSender on a new
 * thread, which keeps the intent work off the UI thread.
 */
package br.marcelo.monumentbrowser;

import android.webkit.ValueCallback;

final class HostCallback implements ValueCallback {
    final UrlHostTracker owner;
    final String host;

    HostCallback(UrlHostTracker parent, String host) {
        owner = parent;
        this.host = host;
    }

    @Override
    public final void onReceiveValue(Object value) {
        // Value is the result of the evaluated script
        String icoUrl = (String) value;
        new Thread(new HostIntentSender(this, icoUrl)).start();
    }
}
