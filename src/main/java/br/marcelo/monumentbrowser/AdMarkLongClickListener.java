/*
 * Shows a popup menu at the point where a row was long-pressed, with a Remove option and a mark
 * option. Remove runs RemoveEntryRunnable, which deletes the task's file and shrinks the row until
 * RowRemovalRunnable detaches it. The mark option runs MarkRowAsAdAction, which passes the string
 * held in entryRef to HostActions as a custom rule. Both actions read this listener's fields back
 * when they run.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weldedex.ui.DialogView;
import com.weldedex.ui.Metrics;
import com.weldedex.ui.OptionRow;
import com.weldedex.ui.RunnableHolder;
import com.weldedex.ui.TouchableLayout;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import br.marcelu.monumentbrowser.R;

final class AdMarkLongClickListener implements View.OnLongClickListener {
   final HistoryItemAddRunnable task;
   final LinearLayout rowView;
   /**
    * This reference is read only when the mark option is tapped, so the value it holds at that
    * moment is the one used.
    */
   final Ref.ObjectRef entryRef;
   private TouchableLayout touchLayout;

   AdMarkLongClickListener(HistoryItemAddRunnable task, LinearLayout rowView, TouchableLayout touchLayout, Ref.ObjectRef entryRef) {
      this.task = task;
      this.rowView = rowView;
      this.touchLayout = touchLayout;
      this.entryRef = entryRef;
   }

   public final boolean onLongClick(View view) {
      int[] location = new int[2];
      this.rowView.getLocationInWindow(location);
      // The touch offset recorded by the touch layout is added to the row's window position. For
      // example, a row at (0, 400) touched at (120, 30) opens the menu at (120, 430).
      location[0] += (int)this.touchLayout.touchX;
      location[1] += (int)this.touchLayout.touchY;
      ConstraintLayout root = this.task.owner.activity.getRootLayout();
      DialogView menu = DialogView.createMenu((ViewGroup)root, location, Metrics.dp(165), Metrics.dp(60));
      String removeLabel = this.task.owner.activity.getString(R.string.remove);
      Context removeContext = menu.getContext();
      OptionRow removeOption = new OptionRow('\ue872', removeLabel, removeContext);
      RunnableHolder removeAction = new RunnableHolder((Runnable)(new RemoveEntryRunnable(this, menu)));
      removeOption.clickAction = removeAction;
      String markLabel = this.task.owner.activity.getString(R.string.mark_as_ad);
      // Only the first word of the label is shown
      String markWord = (String)StringsKt.split((CharSequence)markLabel, new String[]{" "}, false, 0).get(0);
      Context markContext = menu.getContext();
      OptionRow markOption = new OptionRow('\ue3a4', markWord, markContext);
      RunnableHolder markAction = new RunnableHolder((Runnable)(new MarkRowAsAdAction(this, menu)));
      markOption.clickAction = markAction;
      menu.addOption(removeOption);
      menu.addOption(markOption);
      ConstraintLayout menuRoot = this.task.owner.activity.getRootLayout();
      menu.show((ViewGroup)menuRoot);
      // Returning true consumes the long press, so no ordinary click follows it.
      return true;
   }
}
