package br.marcelo.monumentbrowser;

import java.io.File;

// Background task for private mode data cleanup.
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
            file.delete();
            activity.setBusy(true);
            ActivityPrefs.instance.setPrivateMode(true);
            if (HostActions.getDownloadThreadsFile().exists()) {
                HostActions.getDownloadThreadsFile().delete();
            }
            activity.unbindService(activity.getServiceConnection());
        } catch (Exception e) {
            e.printStackTrace();
        }
        HostActions.resumeDownloads(activity);
    }
}
