/*
 * Opens a text dialog titled User Agent, prefilled with the saved custom user agent, whose result
 * goes to UserAgentReceiver to be saved and applied only if non-empty.
 */
package br.marcelo.monumentbrowser;

import android.webkit.ValueCallback;
import kotlin.jvm.internal.Intrinsics;

final class ShowUserAgentTask implements Runnable {
  private MainActivity activity;

  ShowUserAgentTask(MainActivity activity) {
    super();
    this.activity = activity;
  }

  public final void run() {
    MainActivity mainActivity = this.activity;
    String userAgent = HostActions.getCustomUserAgent();
    Intrinsics.checkExpressionValueIsNotNull(userAgent, "XConfig.getCustomUserAgent()");
    mainActivity.showTextInputDialog("User Agent", userAgent,
        (ValueCallback) UserAgentReceiver.INSTANCE);
  }
}
