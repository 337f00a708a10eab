/*
 * Callback that, for non-empty input, first saves the string as the custom user agent, then
 * applies it under the "Своя" label; empty input changes nothing.
 */
package br.marcelo.monumentbrowser;

import android.webkit.ValueCallback;

final class UserAgentReceiver implements ValueCallback {
  public static final UserAgentReceiver INSTANCE = new UserAgentReceiver();

  public final void onReceiveValue(Object value) {
    String string = (String) value;
    if (string.length() != 0) {
      HostActions.saveCustomUserAgent(string);
      HostActions.setUserAgent("Своя=" + string);
    }
  }
}
