/*
 * Copies the column width stored on the owner's activity onto the favorite-links grid;
 * GridSizeRunnable posts it with runOnUiThread after computing that width.
 */
package br.marcelo.monumentbrowser;

import kotlin.jvm.internal.Intrinsics;

final class ColumnWidthApplyRunnable implements Runnable {

   private GridSizeRunnable owner;

   @Override
   public final void run() {
      XGridLayout grid = this.owner.activity.getFavoriteLinks();
      // A null grid throws NullPointerException here rather than at the setter call.
      if (grid == null) {
         Intrinsics.throwNpe();
      }

      grid.setColumnWidth(this.owner.activity.getGridColumnWidth());
   }

   ColumnWidthApplyRunnable(GridSizeRunnable owner) {
      this.owner = owner;
   }
}
