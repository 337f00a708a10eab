package br.marcelo.monumentbrowser;

import android.webkit.ValueCallback;

final class PrefixReceiver implements ValueCallback {
  public static final PrefixReceiver INSTANCE = new PrefixReceiver();

  /**
   * Empty input is ignored; otherwise the text becomes the labelled custom search engine.
   */
  public final void onReceiveValue(Object value) {
    String string = (String) value;
    if (string.length() != 0) {
      HostActions.setSearchEngine("Своя=" + string);
    }
  }
}
