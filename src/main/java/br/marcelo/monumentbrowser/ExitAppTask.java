/*
 * Exits the process; when the confirmation switch is on, it first clears history, browsing data
 * and each saved recent-tab file.
 */
package br.marcelo.monumentbrowser;

import java.io.File;

import com.weldedex.ui.OptionRow;

import kotlin.jvm.internal.Intrinsics;

final class ExitAppTask implements Runnable {
    private MainActivity activity;
    private OptionRow confirmation;

    ExitAppTask(MainActivity mainActivity, OptionRow optionRow) {
        this.activity = mainActivity;
        this.confirmation = optionRow;
    }

    public final void run() {
        try {
            if (this.confirmation.isSwitchChecked()) {
                HistoryFileLister.clear();
                this.activity.clearBrowsingData(true);
                File[] files = FileUtils.recentTabsDir.listFiles();
                // A missing directory makes listFiles return null, so this check throws and the
                // outer catch skips straight to exit.
                Intrinsics.checkExpressionValueIsNotNull(files, "XFile.RecentTabsOffline.listFiles()");
                for (File file : files) {
                    // The per-file catch keeps one failed delete from stopping the rest.
                    try {
                        FileUtils.deleteRecursive(file);
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception ex) {
        }
        // Sits after the try, so an exception during cleanup does not block the exit.
        System.exit(0);
    }
}
