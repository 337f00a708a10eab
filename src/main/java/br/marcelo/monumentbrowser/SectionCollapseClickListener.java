/*
 * Collapses an expanded history section. The header is hidden and the row shown again, and the
 * container is cleared before only the row is re-added, discarding the entries loaded on expand.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import android.widget.LinearLayout;

import com.weldedex.ui.TouchableLayout;

final class SectionCollapseClickListener implements View.OnClickListener {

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

   SectionCollapseClickListener(PageTileLayout section, TouchableLayout item, LinearLayout layout) {
      this.section = section;
      this.item = item;
      this.layout = layout;
   }
}
