/*
 * Receives history records and posts one EntryRowBuilder per record through runOnUiThread. cancel
 * sets the flag that isStopped reports; EntryRowBuilder calls it when the history list is gone.
 * file is the list that EntryWriteRunnable rewrites when an entry is removed.
 */
package br.marcelo.monumentbrowser;

import android.widget.LinearLayout;

import java.io.File;

public final class EntryListCallback implements RecordCallback {
   final MainActivity activity;
   final int leftPadding;
   final LinearLayout container;
   final File file;
   private boolean stopped;

   EntryListCallback(MainActivity activity, int leftPadding, LinearLayout container, File file) {
      this.activity = activity;
      this.leftPadding = leftPadding;
      this.container = container;
      this.file = file;
   }

   @Override
   public final void accept(HistoryRecord record) {
      this.activity.runOnUiThread((Runnable)(new EntryRowBuilder(this, record)));
   }

   public final void cancel() {
      this.stopped = true;
   }

   @Override
   public final boolean isStopped() {
      return this.stopped;
   }
}
