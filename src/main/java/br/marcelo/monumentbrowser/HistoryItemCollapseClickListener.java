/*
 * Collapses an expanded history entry. It hides the header, shows the row again, and empties the
 * container before putting only the row back, which drops whatever the expand step loaded into it.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import android.widget.LinearLayout;

import com.weldedex.ui.TouchableLayout;

final class HistoryItemCollapseClickListener implements View.OnClickListener {

   private PageTileLayout section;
   private TouchableLayout item;
   private LinearLayout layout;

   @Override
   public final void onClick(View view) {
      this.section.setVisibility(View.GONE);
      this.item.setVisibility(View.VISIBLE);
      this.layout.removeAllViews();
      this.layout.addView((View) this.item);
   }

   HistoryItemCollapseClickListener(PageTileLayout section, TouchableLayout item, LinearLayout layout) {
      this.section = section;
      this.item = item;
      this.layout = layout;
   }

}
