package br.marcelo.monumentbrowser;

import android.webkit.ValueCallback;

final class ShowPrefixTask implements Runnable {
  private MainActivity activity;

  ShowPrefixTask(MainActivity activity) {
    super();
    this.activity = activity;
  }

  public final void run() {
    String current = SettingsManager.getSearchEngineUrlValue();
    a.c.b.c.a(current, "current");
    String http = XStrings.SCHEME_HTTP;
    a.c.b.c.a(http, "XStrings.HTTP");
    // A value without the HTTP scheme prefix is shown with https so the dialog offers a full
    // address.
    if (!a.f.m.a(current, http, false, 2)) {
      current = "https://" + current;
    }
    MainActivity mainActivity = this.activity;
    a.c.b.c.a(current, "current");
    mainActivity.showSaveDialog("Prefix", current, (ValueCallback) PrefixReceiver.INSTANCE);
  }
}
