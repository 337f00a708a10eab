package br.marcelo.monumentbrowser;

import kotlin.text.StringsKt;

/**
 * Rebuilds the record's exact stored text and strips it out of the list file.
 */
final class EntryWriteRunnable implements Runnable {
   private RemoveRowAction action;

   EntryWriteRunnable(RemoveRowAction action) {
      this.action = action;
   }

   public final void run() {
      StringBuilder builder = new StringBuilder();
      HistoryRecord record = this.action.listener.builder.record;
      // Text must match the stored layout byte for byte: title, separator, url, separator, time, then a
      // blank line; otherwise nothing is removed.
      String entry = builder.append(record.title).append(AppConstants.LINE_SEPARATOR).append(record.url).append(AppConstants.LINE_SEPARATOR).append(record.time).append("\n\n").toString();
      String entries = FileUtils.readText(this.action.listener.builder.callback.file);
      // Drops the removed entry from the stored list
      String remaining = StringsKt.replace(entries, entry, "", false);
      FileUtils.writeText(this.action.listener.builder.callback.file, remaining, false);
   }
}
