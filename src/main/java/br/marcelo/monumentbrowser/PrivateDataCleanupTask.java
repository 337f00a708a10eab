package br.marcelo.monumentbrowser;

import java.io.File;

// Start-up purchase check, failed: the billing service reports no active purchase, so the purchase
// file goes and the limits, the ads (with the remote config that sets them up) and the default
// download threads come back.
final class PrivateDataCleanupTask implements Runnable {
    private File file;
    private MainActivity activity;

    PrivateDataCleanupTask(File file, MainActivity activity) {
        this.file = file;
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // Everything up to the unbind shares one try, so a failing step skips the rest,
            // including the unbind.
            file.delete();
            activity.setLimited(true);
            ActivityPrefs.setAdsEnabled(true);
            // The ads' remote config is fetched on its own thread.
            new Thread(new RetryingRunnable(activity)).start();
            // Removing this file is what brings the default download threads back.
            if (HostActions.getDownloadThreadsFile().exists()) {
                HostActions.getDownloadThreadsFile().delete();
            }
            activity.unbindService(activity.getServiceConnection());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so downloads resume even if cleanup failed.
        HostActions.resumeDownloads(activity);
    }
}
