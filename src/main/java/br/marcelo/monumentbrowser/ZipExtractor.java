/*
 * Unpacks a zip file into a destination folder, streaming each entry through a 2 KB buffer.
 * Entries whose names end with AppConstants.MARKER, or whose canonical path falls outside the
 * destination, are skipped; directories are created and files overwritten. Any exception is
 * printed and ends extraction, leaving entries already written in place.
 */
package br.marcelo.monumentbrowser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ZipExtractor {
  public static void extract(String destinationfolder, File zipFile) {
    Intrinsics.checkParameterIsNotNull(destinationfolder, "destinationfolder");
    Intrinsics.checkParameterIsNotNull(zipFile, "zipFile");
    byte[] buffer = new byte[2048];
    try {
      FileInputStream fileStream = new FileInputStream(zipFile);
      ZipInputStream zipStream = new ZipInputStream(fileStream);
      // Appending the separator makes the prefix check exact: without it a sibling folder such as
      // dest2 would pass a check against dest.
      String destinationPath = new File(destinationfolder).getCanonicalPath() + File.separator;
      ZipEntry entry = zipStream.getNextEntry();
      while (entry != null) {
        String name = entry.getName();
        // Entries matching the marker are not extracted
        if (!StringsKt.endsWith(name, AppConstants.MARKER, false)) {
          File file = new File(destinationfolder + File.separator + name);
          // Entries resolving outside the destination folder are skipped
          if (file.getCanonicalPath().startsWith(destinationPath)) {
            if (!entry.isDirectory()) {
              // Parent directories are made first because an archive may list a file before its
              // folder entry.
              file.getParentFile().mkdirs();
              file.createNewFile();
              FileOutputStream output = new FileOutputStream(file, false);
              int read = 0;
              for (;;) {
                read = zipStream.read(buffer);
                // read returns -1 at the end of the current entry, which ends the copy loop for
                // that entry.
                if (read <= 0) {
                  break;
                }
                output.write(buffer, 0, read);
                output.flush();
              }
              output.close();
            } else {
              file.mkdirs();
            }
          }
        }
        zipStream.closeEntry();
        entry = zipStream.getNextEntry();
      }
      zipStream.closeEntry();
      zipStream.close();
      fileStream.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
