/*
 * Opens a text dialog titled Prefix, prefilled with the current search engine URL, and hands the
 * edited value to CustomSearchEngineReceiver.
 */
package br.marcelo.monumentbrowser;

import android.webkit.ValueCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

final class ShowPrefixTask implements Runnable {
  private MainActivity activity;

  ShowPrefixTask(MainActivity activity) {
    super();
    this.activity = activity;
  }

  public final void run() {
    String current = HostActions.getSearchEngineUrlValue();
    Intrinsics.checkExpressionValueIsNotNull(current, "current");
    String http = AppConstants.SCHEME_HTTP;
    Intrinsics.checkExpressionValueIsNotNull(http, "XStrings.HTTP");
    if (!StringsKt.startsWith(current, http, false)) {
      current = "https://" + current;
    }
    MainActivity mainActivity = this.activity;
    Intrinsics.checkExpressionValueIsNotNull(current, "current");
    mainActivity.showTextInputDialog("Prefix", current, (ValueCallback) CustomSearchEngineReceiver.INSTANCE);
  }
}
