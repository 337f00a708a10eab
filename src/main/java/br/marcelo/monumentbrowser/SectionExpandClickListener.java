/*
 * Expands a history section on click. It shows the header, hides the row, and asks the activity to
 * fill the container from the row's file, reaching the activity through the row's owning
 * HistoryLoadRunnable.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import android.widget.LinearLayout;

import com.weldedex.ui.TouchableLayout;

final class SectionExpandClickListener implements View.OnClickListener {

   private HistoryRowBuilder entry;
   private PageTileLayout section;
   private TouchableLayout item;
   private LinearLayout layout;

   @Override
   public final void onClick(View view) {
      this.section.setVisibility(View.VISIBLE);
      this.item.setVisibility(View.GONE);
      HistoryLoadRunnable loader = this.entry.owner;
      loader.activity.fillHistorySection(this.entry.file, this.layout);
   }

   SectionExpandClickListener(HistoryRowBuilder entry, PageTileLayout section, TouchableLayout item, LinearLayout layout) {
      this.entry = entry;
      this.section = section;
      this.item = item;
      this.layout = layout;
   }
}
