package br.marcelo.monumentbrowser;

import android.webkit.ValueCallback;

final class ShowUserAgentTask implements Runnable {
  private MainActivity activity;

  ShowUserAgentTask(MainActivity activity) {
    super();
    this.activity = activity;
  }

  /**
   * Opens an editor prefilled with the saved custom agent; the result goes to UserAgentReceiver.
   */
  public final void run() {
    MainActivity mainActivity = this.activity;
    String userAgent = SettingsManager.getCuaFs();
    a.c.b.c.a(userAgent, "XConfig.getCustomUserAgent()");
    mainActivity.showSaveDialog("User Agent", userAgent,
        (ValueCallback) UserAgentReceiver.INSTANCE);
  }
}
