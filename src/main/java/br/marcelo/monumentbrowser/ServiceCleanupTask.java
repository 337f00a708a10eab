package br.marcelo.monumentbrowser;

import java.io.File;

// Background task for service cleanup.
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
            file.delete();
            activity.resetSession();
            activity.unbindService(activity.getServiceConnection());
        } catch (Exception e) {
            e.printStackTrace();
        }
        HostActions.resumeDownloads(activity);
    }
}
