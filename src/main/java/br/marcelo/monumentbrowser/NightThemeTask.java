/*
 * Turns night mode on for the activity and refreshes it, then makes the favorite links grid rebind
 * by notifying its adapter of changed and invalidated data and requesting layout; each grid access
 * fails if the grid is null.
 */
package br.marcelo.monumentbrowser;

import kotlin.jvm.internal.Intrinsics;

final class NightThemeTask implements Runnable {
  private MainActivity activity;

  NightThemeTask(MainActivity activity) {
    super();
    this.activity = activity;
  }

  public final void run() {
    HostActions.setNightMode(true, activity);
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
