/*
 * Holds the views and notification state for one download and posts its system notifications. The
 * constructor takes a notification id from a counter file in app storage, incrementing and
 * rewriting that counter each time a notifier is built. buildNotification creates or replaces the
 * single notification under that id, while the UI-thread helpers wrap progress and final messages
 * into runnables posted to the main activity. The action and open intents are cached in fields
 * after first use, so later updates reuse them. cancelNotification removes the notification and
 * then runs dismissAction, which by default latches stopLatch.
 */
package br.marcelo.monumentbrowser;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import br.marcelo.monumentbrowser.downloadService.NotificationActionService;
import br.marcelu.monumentbrowser.R;

import com.weldedex.ui.OptionRow;
import com.weldedex.ui.StyledTextView;

import java.io.File;

public final class DownloadNotifier {
    public File tempFolder;
    public StyledTextView titleView;
    public ProgressBar progressBar;
    public ViewGroup speedContainer;
    public ViewGroup progressContainer;
    public ViewGroup statusContainer;
    public StyledTextView statusText;
    public OptionRow resumeButton;
    public OptionRow cancelButton;
    public Runnable pauseAction;
    public Runnable resumeAction;
    public Runnable dismissAction;
    /**
     * Latched by the default dismissAction when the notification is cancelled.
     */
    public Latch stopLatch;
    public boolean isPaused;
    public boolean resumed;
    public FileChooserState downloadTask;
    public File targetFile;
    public int notificationId;
    /**
     * Byte count at the previous progress update. DownloadProgressRunnable subtracts it from the
     * new count to get the delta it shows with a /s suffix.
     */
    public Long lastBytes;
    public String downloadingLabel;
    public String completeLabel;
    public String processingLabel;
    public String errorLabel;
    /**
     * Text for the notification's single action button, fixed together with actionIntent on the
     * first ongoing build.
     */
    private String actionLabel;
    private PendingIntent actionIntent;
    private PendingIntent openIntent;
    /**
     * Subfolder prefix that DownloadUtils.getDownloadFile joins with a timestamp under the app
     * directory.
     */
    public static String downloadDirName = "CurrentDownloadsOffiline/";
    public static String downloadDirLabel = "CurrentDownloadsOffline/";

    public DownloadNotifier(MainActivity activity) {
        this.pauseAction = null;
        this.resumeAction = null;
        this.dismissAction = null;
        this.stopLatch = null;
        this.isPaused = false;
        this.resumed = false;
        this.downloadTask = null;
        this.targetFile = null;
        this.notificationId = 0;
        this.lastBytes = 0L;
        this.downloadingLabel = "";
        this.completeLabel = "";
        this.processingLabel = "";
        this.errorLabel = "";
        this.actionLabel = "";
        this.actionIntent = null;
        this.openIntent = null;
        // Assigned here so that cancelNotification latches stopLatch unless a caller replaces
        // dismissAction.
        this.stopLatch = new Latch();
        this.dismissAction = new RefreshDownloadsRunnable(this);
        // dlcounter holds the last id handed out, stored as decimal text.
        File file = new File(activity.getFilesDir(), "dlcounter");
        if (file.exists()) {
            try {
                // Example: if the file holds 104, this notifier gets 105 and writes 105 back.
                this.notificationId = Integer.parseInt(FileUtils.readText(file)) + 1;
                FileUtils.writeText(file, this.notificationId + "");
                return;
            } catch (Exception ex) {
                // Counter content that cannot be read or parsed falls back to 1002. That value is
                // written too, so the next notifier continues from 1003.
                this.notificationId = 1002;
                FileUtils.writeText(file, this.notificationId + "");
                return;
            }
        }
        // With no counter file yet, numbering starts at 100.
        this.notificationId = 100;
        FileUtils.writeText(file, this.notificationId + "");
    }

    /**
     * Builds the notification and posts it under notificationId, replacing any earlier one with
     * that id, then returns it. Returns null when no NotificationManager is available. When
     * ongoing is set it adds a progress bar, a big-text body and one action button. The file
     * argument decides where a tap leads.
     */
    public final Notification buildNotification(String title, String text, String bigText, File file, Context context, boolean ongoing, long maxProgress, long progress, boolean indeterminate) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            Notification.Builder builder = new Notification.Builder(context);
            builder.setContentTitle(title).setContentText(text).setSmallIcon(R.mipmap.mb_icon).setAutoCancel(true);
            PendingIntent pendingIntentService;
            if (ongoing) {
                // The label and intent are fixed on the first ongoing call: cancel if that call is
                // indeterminate, pause otherwise. Later calls reuse both.
                if (this.actionIntent == null) {
                    int labelResId;
                    if (indeterminate) {
                        labelResId = R.string.cancel;
                    } else {
                        labelResId = R.string.pause;
                    }
                    this.actionLabel = context.getString(labelResId);
                    Intent intent = new Intent(context, NotificationActionService.class);
                    intent.setAction(IntentExtras.ACTION_PAUSE);
                    // tempFolder must be set before the first ongoing build, or getPath throws.
                    intent.putExtra(IntentExtras.EXTRA_DOWNLOAD_FOLDER, this.tempFolder.getPath());
                    // The request code is notificationId, which keeps each download's pending
                    // intent distinct. FLAG_UPDATE_CURRENT refreshes the extras of a matching one.
                    this.actionIntent = PendingIntent.getService(context, this.notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                }
                if (Build.VERSION.SDK_INT >= 21) {
                    builder.setColor(-16215841);
                }
                // Both values are truncated to int before being passed.
                builder.setProgress((int) maxProgress, (int) progress, indeterminate);
                builder.setOnlyAlertOnce(true).addAction(R.drawable.pressed_effect, this.actionLabel, this.actionIntent).setStyle(new Notification.BigTextStyle().bigText(bigText));
            }
            // With a file, a tap goes to NotificationActionService with the file name as action
            // and the path as extra. Request code 0 is shared by all of these, and their different
            // actions keep the intents apart.
            if (file != null) {
                Intent serviceIntent = new Intent(context, NotificationActionService.class);
                serviceIntent.setAction(file.getName());
                serviceIntent.putExtra(AppConstants.SCHEME_FILE, file.getPath());
                pendingIntentService = PendingIntent.getService(context, 0, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                // Without a file, a tap opens MainActivity with ACTION_VIEW. This intent is
                // created once and cached.
                if (this.openIntent == null) {
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    mainIntent.setAction(Intent.ACTION_VIEW);
                    this.openIntent = PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_IMMUTABLE);
                }
                pendingIntentService = this.openIntent;
            }
            builder.setContentIntent(pendingIntentService);
            // API 26+ requires a channel. Creating one whose id already exists leaves it
            // unchanged, so calling this on every update only reuses it.
            if (Build.VERSION.SDK_INT >= 26) {
                notificationManager.createNotificationChannel(new NotificationChannel("mb_dl", "Download Progress", NotificationManager.IMPORTANCE_HIGH));
                builder.setChannelId("mb_dl");
            }
            Notification notification = (Notification) builder.build();
            notificationManager.notify(this.notificationId, notification);
            return notification;
        }
        return null;
    }

    /**
     * Shortcut with appendSpeed false, which updates only the in-app status text and never the
     * notification.
     */
    public final void updateProgress(long totalBytes, long downloadedBytes,
                                      String fileName, boolean showDetail, Context context) {
        updateProgressOnUi(totalBytes, downloadedBytes, fileName, showDetail, context, false);
    }

    /**
     * showDetail becomes the runnable's finished flag, which switches it to text with no
     * percentage.
     */
    public final void updateProgressOnUi(long totalBytes, long downloadedBytes,
                                          String fileName, boolean showDetail,
                                          Context context, boolean appendSpeed) {
        // When no main activity is held, the update is dropped.
        if (MainActivityHolder.activity == null) {
            return;
        }
        MainActivityHolder.activity.runOnUiThread(
                new DownloadProgressRunnable(this, totalBytes, downloadedBytes, showDetail, fileName, appendSpeed, context));
    }

    /**
     * A null context skips the system cancel, but dismissAction still runs.
     */
    public final void cancelNotification(Context context) {
        if (context != null) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(this.notificationId);
        }
        if (this.dismissAction != null) {
            this.dismissAction.run();
        }
    }

    /**
     * Posts a plain notification with a title, text and optional file tap target on the UI thread.
     * It is dropped when no main activity is held.
     */
    public final void notifyOnUi(String title, String text, int priority, File file, Context context) {
        if (MainActivityHolder.activity == null) {
            return;
        }
        MainActivityHolder.activity.runOnUiThread(new NotifyRunnable(this, title, text, priority, file, context));
    }
}
