/*
 * Handles the mark option of AdMarkLongClickListener's menu. The menu is dismissed first. If the
 * activity is limited, only the needspro message is shown; otherwise the string in the listener's
 * entry reference is passed to HostActions.appendCustomRule.
 */
package br.marcelo.monumentbrowser;

import android.support.constraint.ConstraintLayout;
import android.view.ViewGroup;

import com.weldedex.ui.DialogView;

import br.marcelu.monumentbrowser.R;

final class MarkRowAsAdAction implements Runnable {
   private AdMarkLongClickListener listener;
   private DialogView menu;

   MarkRowAsAdAction(AdMarkLongClickListener listener, DialogView menu) {
      this.listener = listener;
      this.menu = menu;
   }

   public final void run() {
      this.menu.dismiss();
      if(this.listener.task.owner.activity.isLimited()) {
         String message = this.listener.task.owner.activity.getString(R.string.needspro);
         ConstraintLayout root = this.listener.task.owner.activity.getRootLayout();
         DialogView.showMessage(message, (ViewGroup)root);
      } else {
         HostActions.appendCustomRule((String)this.listener.entryRef.element);
      }
   }
}
