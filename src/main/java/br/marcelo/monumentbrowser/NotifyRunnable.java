/*
 * Posts a final, non-ongoing notification from the UI thread through the notifier's
 * buildNotification, with no big text or progress. A non-null file makes a tap go to
 * NotificationActionService, and otherwise the tap opens MainActivity.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;

import java.io.File;

final class NotifyRunnable implements Runnable {
    private DownloadNotifier owner;
    private String title;
    private String message;
    private int priority;
    private File file;
    private Context context;

    NotifyRunnable(DownloadNotifier notifier, String title, String message,
                    int priority, File file, Context context) {
        this.owner = notifier;
        this.title = title;
        this.message = message;
        this.priority = priority;
        this.file = file;
        this.context = context;
    }

    @Override
    public final void run() {
        this.owner.buildNotification(this.title, this.message, null,
                this.file, this.context, false, 0L, 0L, false);
    }
}
