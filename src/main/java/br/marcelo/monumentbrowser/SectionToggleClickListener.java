package br.marcelo.monumentbrowser;

import android.view.View;
import android.widget.LinearLayout;
import kotlin.jvm.internal.Intrinsics;

/**
 * Expands or collapses one section: loads its content when the layout is empty and clears it
 * otherwise.
 */
final class SectionToggleClickListener implements View.OnClickListener {

   private MainActivity activity;
   private LinearLayout layout;
   private Latch section;

   @Override
   public final void onClick(View view) {
      // A second click collapses the already loaded content.
      if (this.layout.getChildCount() > 0) {
         this.layout.removeAllViews();
      }
      else {
         MainActivity target = this.activity;
         BrowserTab tab = this.activity.getCurrentTab();
         if (tab == null) {
            // Throws when the current tab is null, so loadPageImages never receives a null tab.
            Intrinsics.throwNpe();
         }

         // Loads the section's content into this layout, so the next click finds children and
         // collapses it.
         target.loadPageImages(tab, this.section, this.layout);
      }
   }

   SectionToggleClickListener(MainActivity activity, LinearLayout layout, Latch section) {
      this.activity = activity;
      this.layout = layout;
      this.section = section;
   }
}
