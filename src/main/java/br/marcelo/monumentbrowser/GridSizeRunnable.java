/*
 * Sizes the favorite grid from the screen width. It stores a column width on the activity, posts a
 * runnable that applies it on the UI thread, and sets square tile icons at 65% of that width.
 */
package br.marcelo.monumentbrowser;

import com.weldedex.ui.Metrics;

final class GridSizeRunnable implements Runnable {

   final MainActivity activity;

   @Override
   public final void run() {
      // For example, 1000 px available with cellSize 300 floors to 3 columns 333 px wide, and
      // icons of 216 px.
      int available = this.activity.getScreenWidth() - Metrics.mediumSpacing;
      double columns = Math.floor(available / Metrics.cellSize);
      MainActivity target;
      Runnable apply;
      if (columns <= 6.0) {
         this.activity.setGridColumnWidth((int) (available / columns));
         target = this.activity;
         apply = (Runnable) (new ColumnWidthApplyRunnable(this));
      } else {
         this.activity.setGridColumnWidth((int) (available / columns));
         target = this.activity;
         apply = (Runnable) (new ColumnWidthRetryRunnable(this));
      }

      target.runOnUiThread(apply);
      this.activity.setTileIconWidth((int) (this.activity.getGridColumnWidth() * 0.65));
      this.activity.setTileIconHeight(this.activity.getTileIconWidth());
   }

   GridSizeRunnable(MainActivity activity) {
      this.activity = activity;
   }
}
