/*
 * Scans the download folder for regular files, sorted newest first and optionally filtered by the
 * end of the name, and posts them to the UI thread for ShowFilesRunnable. When the folder cannot
 * be listed, it posts a storage permission request and still shows a list holding only the null
 * entry.
 */
package br.marcelo.monumentbrowser;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

final class ScanFilesRunnable implements Runnable {
    final MainActivity activity;
    final String filter;
    final Ref.IntRef titleRef;

    public void run() {
        ArrayList recentFiles = new ArrayList();
        // Index 0 always holds null, so scanned files start at index 1 and an empty folder still
        // gives a one-entry list.
        recentFiles.add((File)null);
        File downloadDir = activity.getDownloadFolder();
        File[] files = downloadDir.listFiles();
        if (files != null) {
            // Sorting is skipped for zero or one file, where the order cannot change.
            if (files.length > 1) {
                ArraysKt.sortWith(files, (Comparator)(new LastModifiedComparator()));
            }

            int index;
            File pdfFile;
            if (filter == null) {
                index = 0;

                for(int count = files.length; index < count; ++index) {
                    pdfFile = files[index];
                    Intrinsics.checkExpressionValueIsNotNull(pdfFile, "file");
                    if (pdfFile.isFile()) {
                        recentFiles.add(pdfFile);
                    }
                }
            } else {
                int count = files.length;

                for(index = 0; index < count; ++index) {
                    pdfFile = files[index];
                    Intrinsics.checkExpressionValueIsNotNull(pdfFile, "file");
                    if (pdfFile.isFile()) {
                        String fileName = pdfFile.getName();
                        Intrinsics.checkExpressionValueIsNotNull(fileName, "file.name");
                        // The match is case-sensitive: with filter ".pdf", "a.pdf" is kept and
                        // "a.PDF" is not.
                        if (StringsKt.endsWith(fileName, filter, false)) {
                            recentFiles.add(pdfFile);
                        }
                    }
                }
            }
        } else {
            activity.runOnUiThread(new ScanErrorRunnable(this));
        }

        // When the files view is gone, nothing is shown and the scan result is dropped.
        if (activity.getFilesView() == null) {
            return;
        }

        activity.runOnUiThread(new ShowFilesRunnable(this, recentFiles));
    }

    ScanFilesRunnable(MainActivity activity, String filter, Ref.IntRef titleRef) {
        this.activity = activity;
        this.filter = filter;
        this.titleRef = titleRef;
    }
}
