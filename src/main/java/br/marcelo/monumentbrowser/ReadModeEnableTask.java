/*
 * Runnable that turns reading mode on. It first makes sure the corex file exists, filling it from
 * the features/corex.js asset if needed. Any Exception along the way is printed rather than
 * thrown.
 */
package br.marcelo.monumentbrowser;


import java.io.File;

final class ReadModeEnableTask implements Runnable {
    private MainActivity activity;

    public final void run() {
        try {
            File corex = HostActions.getCorexFile();
            // The asset is copied only when the file is missing, so an existing file is never
            // overwritten.
            if (!corex.exists()) {
                corex.createNewFile();
                FileUtils.writeText(corex, FileUtils.readAsset(activity, "features/corex.js"));
            }

            HostActions.applyReadingMode(true, activity, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    ReadModeEnableTask(MainActivity activity) {
        this.activity = activity;
    }
}
