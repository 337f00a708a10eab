/*
 * Switches to theme mode 0: it leaves night mode first if the current theme is 1, sets the mode
 * and refreshes the activity, then notifies the favorite links grid adapter of changed and
 * invalidated data before requesting a new layout.
 */
package br.marcelo.monumentbrowser;

import kotlin.jvm.internal.Intrinsics;

final class LightThemeTask implements Runnable {
  private MainActivity activity;

  LightThemeTask(MainActivity activity) {
    super();
    this.activity = activity;
  }

  public final void run() {
    if (HostActions.getTheme() == 1) {
      HostActions.setNightMode(false, this.activity);
    }
    HostActions.setThemeMode(0);
    this.activity.refreshOnUiThread();
    XGridLayout gridLayout = this.activity.getFavoriteLinks();
    if (gridLayout == null) {
      Intrinsics.throwNpe();
    }
    gridLayout.adapter.notifyDataSetChanged();
    gridLayout = this.activity.getFavoriteLinks();
    if (gridLayout == null) {
      Intrinsics.throwNpe();
    }
    gridLayout.adapter.notifyDataSetInvalidated();
    gridLayout = this.activity.getFavoriteLinks();
    if (gridLayout == null) {
      Intrinsics.throwNpe();
    }
    gridLayout.requestLayout();
  }
}
