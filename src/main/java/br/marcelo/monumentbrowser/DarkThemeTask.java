/*
 * Sets the theme mode to 2, first turning night mode off when the current theme is 1, then
 * refreshes the activity and redraws the favorite-links grid.
 */
package br.marcelo.monumentbrowser;

import kotlin.jvm.internal.Intrinsics;

final class DarkThemeTask implements Runnable {
  private MainActivity activity;

  DarkThemeTask(MainActivity activity) {
    super();
    this.activity = activity;
  }

  public final void run() {
    if (HostActions.getTheme() == 1) {
      HostActions.setNightMode(false, this.activity);
    }
    HostActions.setThemeMode(2);
    this.activity.refreshOnUiThread();
    XGridLayout gridLayout = this.activity.getFavoriteLinks();
    if (gridLayout == null) {
      Intrinsics.throwNpe();
    }
    // The grid is notified of a change, then invalidated, then laid out again, so every tile is
    // rebuilt; a null grid throws NullPointerException instead.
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
