/*
 * Follows the same flow as MarkRowAsAdAction, but is started from HistoryItemLongClickListener's
 * menu. It dismisses the menu, then either shows the needspro message when the activity is limited
 * or adds the listener's data string as a custom rule through HostActions.appendCustomRule.
 */
package br.marcelo.monumentbrowser;

import android.support.constraint.ConstraintLayout;
import android.view.ViewGroup;

import com.weldedex.ui.DialogView;

import br.marcelu.monumentbrowser.R;

final class MarkSectionAsAdAction implements Runnable {
   private HistoryItemLongClickListener listener;
   private DialogView menu;

   MarkSectionAsAdAction(HistoryItemLongClickListener listener, DialogView menu) {
      this.listener = listener;
      this.menu = menu;
   }

   public final void run() {
      this.menu.dismiss();
      if(this.listener.owner.owner.activity.isLimited()) {
         String message = this.listener.owner.owner.activity.getString(R.string.needspro);
         ConstraintLayout root = this.listener.owner.owner.activity.getRootLayout();
         DialogView.showMessage(message, (ViewGroup)root);
      } else {
         HostActions.appendCustomRule((String)this.listener.data.element);
      }
   }
}
