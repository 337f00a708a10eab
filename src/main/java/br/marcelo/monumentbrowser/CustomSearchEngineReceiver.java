/*
 * Callback for dialog input that stores a non-empty entered string as the search engine under the
 * "Своя" label prefix, while empty input changes nothing.
 */
package br.marcelo.monumentbrowser;

import android.webkit.ValueCallback;

final class CustomSearchEngineReceiver implements ValueCallback {
  public static final CustomSearchEngineReceiver INSTANCE = new CustomSearchEngineReceiver();

  public final void onReceiveValue(Object value) {
    String string = (String) value;
    if (string.length() != 0) {
      HostActions.setSearchEngine("Своя=" + string);
    }
  }
}
