/*
 * Expands a history entry on click. It shows the header, hides the row, and has the activity fill
 * the container with the contents of the entry's history file; HistoryItemCollapseClickListener
 * reverses this.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import android.widget.LinearLayout;

import com.weldedex.ui.TouchableLayout;

final class HistoryItemExpandClickListener implements View.OnClickListener {

   private HistoryItemAddRunnable owner;
   private PageTileLayout section;
   private TouchableLayout item;
   private LinearLayout layout;

   @Override
   public final void onClick(View view) {
      this.section.setVisibility(View.VISIBLE);
      this.item.setVisibility(View.GONE);
      this.owner.owner.activity.fillHistorySection(this.owner.file,
              this.layout);
   }

   HistoryItemExpandClickListener(HistoryItemAddRunnable owner, PageTileLayout section, TouchableLayout
           item, LinearLayout layout) {
      this.owner = owner;
      this.section = section;
      this.item = item;
      this.layout = layout;
   }
}
