/*
 * Hands a prepared list of items to the favorite-links grid, first setting the grid's column width
 * from the activity so both updates happen in a single run.
 */
package br.marcelo.monumentbrowser;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

final class GridLoadRunnable implements Runnable {

   private GridLoader owner;
   /**
    * The list goes to the grid as is; no copy is made here.
    */
   private ArrayList items;

   @Override
   public final void run() {
      XGridLayout grid = this.owner.activity.getFavoriteLinks();
      if (grid == null) {
         Intrinsics.throwNpe();
      }

      // The column width is applied before the items are set.
      grid.setColumnWidth(this.owner.activity.getGridColumnWidth());
      XGridLayout sameGrid = this.owner.activity.getFavoriteLinks();
      if (sameGrid == null) {
         Intrinsics.throwNpe();
      }

      sameGrid.setItems((List) this.items);
   }

   GridLoadRunnable(GridLoader owner, ArrayList items) {
      this.owner = owner;
      this.items = items;
   }
}
