/*
 * Lazily produces the display title for one history database file. The current database gets the
 * today label; any other file gets a weekday, month, day and year built from the millisecond
 * timestamp in its name.
 */
package br.marcelo.monumentbrowser;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class HistoryTitleFunction extends Lambda implements Function0 {

   private HistoryLoadRunnable owner;
   private File file;

   @Override
   public final Object invoke() {
      String name = this.file.getName();
      File current = FileUtils.historyDir;
      Intrinsics.checkExpressionValueIsNotNull(current, "XFile.CurrentHistoryDatabase");
      Object title;
      // The current database is titled with the today label instead of a date.
      if (name.equals(current.getName())) {
         title = this.owner.todayLabel;
      } else {
         // Older databases are named after their creation time in milliseconds.
         Calendar calendar = Calendar.getInstance();
         Intrinsics.checkExpressionValueIsNotNull(calendar, "Calendar.getInstance()");
         String fileName = this.file.getName();
         Intrinsics.checkExpressionValueIsNotNull(fileName, "file.name");
         // A name that is not a valid long throws NumberFormatException out of invoke to the
         // caller.
         Date date = new Date(Long.parseLong(fileName));
         calendar.setTime(date);
         // Produces "<weekday> - <month> <day> <year>", where field 5 is the day of the month and
         // field 1 the year.
         title = MainActivity.getWeekdayName(calendar) + " - " + MainActivity.getMonthName(calendar) + ' ' + calendar.get(5) + ' ' + calendar.get(1);
      }

      return title;
   }

   HistoryTitleFunction(HistoryLoadRunnable owner, File file) {
      // An arity of 0 matches Function0.
      super(0);
      this.owner = owner;
      this.file = file;
   }
}
