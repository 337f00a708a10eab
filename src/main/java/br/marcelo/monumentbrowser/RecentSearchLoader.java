/*
 * Reads the recent-search file as text and adds each line to the adapter. Any exception leaves the
 * adapter unchanged.
 */
package br.marcelo.monumentbrowser;

import java.util.List;

import kotlin.text.StringsKt;

final class RecentSearchLoader implements Runnable {
   private RecentSearchAdapter adapter;

   RecentSearchLoader(RecentSearchAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final void run() {
      try {
         String terms = FileUtils.readText(FileUtils.getRecentSearchTerms());
         // Splits on \n, \r\n or \r, so text ending in a newline adds a trailing empty item.
         List lines = StringsKt.lines(terms);
         this.adapter.addAll(lines);
      } catch (Exception e) {
      }
   }
}
