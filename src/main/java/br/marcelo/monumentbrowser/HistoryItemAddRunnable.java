/*
 * Builds the UI for one history file on the UI thread: a collapsed row (a TouchableLayout named
 * after the file) inside the activity's section layout, and a hidden header (a PageTileLayout)
 * added to the list. The two toggle between the collapsed and expanded states through the click
 * listeners wired here. The header and the row share a title reference with their long-click
 * listeners, and the row's container pops in with a scale and fade animation.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import br.marcelu.monumentbrowser.R;

import com.weldedex.ui.Metrics;
import com.weldedex.ui.StyledTextView;
import com.weldedex.ui.TouchableLayout;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class HistoryItemAddRunnable implements Runnable {

   private int padding;
   private int width;
   final HistoryGridLoadRunnable owner;
   final File file;

   @Override
   public final void run() {
      // Any exception ends the build silently, and views already added, such as the hidden header,
      // stay in place.
      try {
         // The name is held in a Ref so that both long-click listeners share the same title
         // object.
         Ref.ObjectRef title = new Ref.ObjectRef();
         title.element = this.file.getName();
         PageTileLayout section = new PageTileLayout((Context) this.owner.activity);
         section.setBackgroundResource(R.drawable.pressed_effect_cyan);
         section.setOrientation(0);
         section.setGravity(16);
         section.setPadding(this.padding, Metrics.smallSpacing, 0, Metrics.mediumSpacing);
         StyledTextView arrow = new StyledTextView((Context) this.owner.activity, ThemeColors.getTextColor());
         arrow.setTextSize(18.0F);
         arrow.setText((CharSequence) "\ue5cf");
         arrow.setTypeface(Metrics.iconTypeface);
         arrow.setPadding(0, 0, Metrics.mediumSpacing, 0);
         section.addView((View) arrow);
         // The header starts hidden; the expand listener shows it and hides the row.
         section.setVisibility(View.GONE);
         this.owner.layout.addView((View) section);
         LinearLayout container = this.owner.activity.getSectionLayout();
         Drawable background = container.getBackground();
         Intrinsics.checkExpressionValueIsNotNull(background, "section.background");
         // Drawable alpha runs from 0 to 255, so 100 leaves the section background about 39%
         // opaque.
         background.setAlpha(100);
         TouchableLayout item = new TouchableLayout((String) title.element, (Context) this.owner.activity, R.drawable.pressed_effect_cyan);
         item.setPadding(this.padding, Metrics.smallSpacing, 0, Metrics.smallSpacing);
         item.setOrientation(0);
         item.setGravity(16);
         StyledTextView name = item.titleView;
         Intrinsics.checkExpressionValueIsNotNull(name, "loadmore.Name");
         // Equal minimum and maximum widths fix the title at the width computed by the loader.
         name.setMaxWidth(this.width);
         name = item.titleView;
         Intrinsics.checkExpressionValueIsNotNull(name, "loadmore.Name");
         name.setMinimumWidth(this.width);
         StyledTextView sectionTitle = item.titleView.copy();
         Intrinsics.checkExpressionValueIsNotNull(sectionTitle, "sectionNameTitle");
         sectionTitle.setMaxWidth(this.width);
         sectionTitle.setMinimumWidth(this.width);
         section.addView((View) sectionTitle, 0);
         // The copy is taken before the text is swapped, so the row keeps the first glyph while
         // the header's arrow gets the second.
         item.addView((View) arrow.copy(), 1);
         arrow.setText((CharSequence) "\ue5ce");
         container.addView((View) item);
         item.setOnClickListener((View.OnClickListener)
                 (new HistoryItemExpandClickListener(this, section, item, container)));
         section.setOnClickListener((View.OnClickListener)
                 (new HistoryItemCollapseClickListener(section, item, container)));
         section.setOnLongClickListener((View.OnLongClickListener)
                 (new HistoryItemLongClickListener(this, section, container, title)));
         item.setOnLongClickListener((View.OnLongClickListener)
                 (new AdMarkLongClickListener(this, container, item, title)));
         // The container starts tiny and transparent so that the animation below grows it to full
         // size.
         container.setScaleX(0.1F);
         container.setScaleY(0.1F);
         container.setAlpha(0.0F);
         LinearLayout list = this.owner.layout;
         if (list == null) {
            Intrinsics.throwNpe();
         }

         list.addView((View) container);
         container.animate().scaleX(1.0F).scaleY(1.0F).alpha(1.0F).start();
      } catch (Exception ignored) {
      }
   }

   HistoryItemAddRunnable(HistoryGridLoadRunnable owner, File file, int padding, int width) {
      this.owner = owner;
      this.file = file;
      this.padding = padding;
      this.width = width;
   }

}
