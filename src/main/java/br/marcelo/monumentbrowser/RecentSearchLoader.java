package br.marcelo.monumentbrowser;

import java.util.Collection;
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
         List lines = StringsKt.lines((CharSequence)terms);
         this.adapter.addAll((Collection)lines);
      } catch (Exception e) {
      }
   }
}
