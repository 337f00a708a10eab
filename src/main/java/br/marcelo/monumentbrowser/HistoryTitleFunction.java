package br.marcelo.monumentbrowser;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

/**
 * Builds the display title for a history database file.
 */
final class HistoryTitleFunction extends a.c.b.b implements a.c.a.a_2 {

   private HistoryLoadRunnable owner;
   private File file;

   @Override
   public final Object a() {
      String name = this.file.getName();
      File current = XFile.CurrentHistoryDatabase;
      a.c.b.c.a(current, "XFile.CurrentHistoryDatabase");
      Object title;
      // The current database is titled with the given path instead of a date.
      if (name.equals(current.getName())) {
         title = this.owner.path;
      } else {
         // Older databases are named after their creation time in milliseconds.
         Calendar calendar = Calendar.getInstance();
         a.c.b.c.a(calendar, "Calendar.getInstance()");
         String fileName = this.file.getName();
         a.c.b.c.a(fileName, "file.name");
         // A name that is not a number throws NumberFormatException here.
         Date date = new Date(Long.parseLong(fileName));
         calendar.setTime(date);
         // Fields 5 and 1 are Calendar.DAY_OF_MONTH and Calendar.YEAR, giving for example "weekday
         // - month 3 2020".
         title = MainActivity.getWeekdayName(calendar) + " - " + MainActivity.getMonthName(calendar) + ' ' + calendar.get(5) + ' ' + calendar.get(1);
      }

      return title;
   }

   HistoryTitleFunction(HistoryLoadRunnable owner, File file) {
      super(0);
      this.owner = owner;
      this.file = file;
   }
}
