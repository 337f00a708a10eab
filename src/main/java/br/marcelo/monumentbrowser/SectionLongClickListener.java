/*
 * Shows a one-option remove menu at the touch point when a history section header is long-pressed.
 * Choosing it runs SectionRemoveRunnable with this listener and the menu, which deletes the
 * section's file and animates away both the header and the container.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import br.marcelu.monumentbrowser.R;

import com.weldedex.ui.OptionRow;
import com.weldedex.ui.DialogView;
import com.weldedex.ui.Metrics;
import com.weldedex.ui.RunnableHolder;
import kotlin.jvm.internal.Intrinsics;

final class SectionLongClickListener implements View.OnLongClickListener {

   final PageTileLayout section;
   final LinearLayout layout;
   final HistoryRowBuilder owner;

   @Override
   public final boolean onLongClick(View view) {
      // Open the menu at the touched point of the section.
      int[] location = new int[2];
      this.section.getLocationInWindow(location);
      location[0] += (int) this.section.touchX;
      // The header's window position plus its touch offset; e.g. (0, 300) touched at (50, 10)
      // anchors the menu at (50, 310).
      location[1] += (int) this.section.touchY;
      ConstraintLayout root = this.owner.owner.activity.getRootLayout();
      if (root == null) {
         Intrinsics.throwNpe();
      }

      // The menu is 165 by 60 dp, and a null root layout throws before it is built.
      DialogView menu = DialogView.create((ViewGroup) root, location, Metrics.dpToPx(165), Metrics.dpToPx(60));
      String label = this.owner.owner.activity.getString(R.string.remove);
      Intrinsics.checkExpressionValueIsNotNull(menu, "menu");
      Context context = menu.getContext();
      OptionRow option = new OptionRow(59506, label, context);
      Runnable action = new SectionRemoveRunnable(this, menu);
      option.clickAction = new RunnableHolder(action);
      menu.addOption(option);
      ConstraintLayout container = this.owner.owner.activity.getRootLayout();
      if (container == null) {
         Intrinsics.throwNpe();
      }

      menu.showIn((ViewGroup) container);
      // Returning true consumes the long press, so it is not also handled as a click.
      return true;
   }

   SectionLongClickListener(HistoryRowBuilder owner, PageTileLayout section, LinearLayout layout) {
      this.owner = owner;
      this.section = section;
      this.layout = layout;
   }
}
