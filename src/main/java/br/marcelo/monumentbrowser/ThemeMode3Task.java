/*
 * Switches to theme mode 3: it leaves night mode first if the current theme is 1, sets the mode
 * and refreshes the activity, then notifies the favorite links grid adapter of changed and
 * invalidated data and requests a new layout.
 */
package br.marcelo.monumentbrowser;

import kotlin.jvm.internal.Intrinsics;

final class ThemeMode3Task implements Runnable {
  private MainActivity activity;

  ThemeMode3Task(MainActivity activity) {
    super();
    this.activity = activity;
  }

  public final void run() {
    if (HostActions.getTheme() == 1) {
      HostActions.setNightMode(false, activity);
    }
    HostActions.setThemeMode(3);
    activity.refreshOnUiThread();
    XGridLayout gridLayout = activity.getFavoriteLinks();
    if (gridLayout == null) {
      Intrinsics.throwNpe();
    }
    gridLayout.adapter.notifyDataSetChanged();
    gridLayout = activity.getFavoriteLinks();
    if (gridLayout == null) {
      Intrinsics.throwNpe();
    }
    gridLayout.adapter.notifyDataSetInvalidated();
    gridLayout = activity.getFavoriteLinks();
    if (gridLayout == null) {
      Intrinsics.throwNpe();
    }
    gridLayout.requestLayout();
  }
}
