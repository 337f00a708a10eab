package br.marcelo.monumentbrowser;

import java.io.File;

// Start-up purchase check, passed: the billing service reports the purchase, so the purchase file
// is written anew and the limits are lifted.
final class ServiceCleanupTask implements Runnable {
    private File file;
    private MainActivity activity;

    ServiceCleanupTask(File file, MainActivity activity) {
        this.file = file;
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // Deleted first, then written anew by ensureCacheFile.
            file.delete();
            activity.ensureCacheFile();
            // Skipped if an earlier step throws, as it shares their try.
            activity.unbindService(activity.getServiceConnection());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so downloads resume even if cleanup failed.
        HostActions.resumeDownloads(activity);
    }
}
