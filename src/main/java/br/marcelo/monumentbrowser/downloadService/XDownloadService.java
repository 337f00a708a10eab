/*
 * Runs downloads as a started foreground service, with its shared state in the download list held
 * by DownloadUtils. Each start intent does one of four things: stops every download, resumes the
 * entries whose temp folder matches, starts an HLS download, or starts a direct download after
 * checking the list for a duplicate. New and resumed downloads get a foreground notification first
 * and then run through the entry's pauseAction. The service stops itself once no entry is active
 * and cancels every entry's notification when it is destroyed.
 */
package br.marcelo.monumentbrowser.downloadService;

import kotlin.text.StringsKt;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import br.marcelo.monumentbrowser.ActionNames;
import br.marcelo.monumentbrowser.AppConstants;
import br.marcelo.monumentbrowser.DownloadNotifier;
import br.marcelo.monumentbrowser.DownloadUtils;
import br.marcelo.monumentbrowser.DownloadUtilsKt;
import br.marcelo.monumentbrowser.IntentExtras;
import br.marcelo.monumentbrowser.MainActivity;
import br.marcelo.monumentbrowser.MainActivityHolder;
import br.marcelu.monumentbrowser.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class XDownloadService extends Service {
    @Override
    public final void onCreate() {}

    private void startDownloadThread(DownloadNotifier status) {
        Intrinsics.checkParameterIsNotNull(status, "status");
        new Thread(new DownloadResumeTask(this, status)).start();
    }

    /**
     * Called by the dismiss and resume tasks once they have acted on an entry.
     */
    public final void stopServiceIfIdle() {
        if (DownloadUtils.downloadList.size() == 0) {
            stopSelf();
            return;
        }

        Iterator<DownloadNotifier> it = DownloadUtils.downloadList.iterator();
        int activeCount = 0;
        while (it.hasNext()) {
            DownloadNotifier xStatus = it.next();

            // An entry counts as inactive only when it is latched and not paused, so a paused
            // entry keeps the service alive even when latched. With one latched running entry and
            // one latched paused entry, the count is 1 and the service keeps running.
            if (xStatus.stopLatch.isLatched() && !xStatus.isPaused) {
                continue;
            }

            activeCount++;
        }

        if (activeCount == 0) 
            stopSelf();
    }

	/**
	 * Every path returns START_NOT_STICKY, so the system does not recreate the service on its own
	 * after killing it.
	 */
	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {

		Intrinsics.checkParameterIsNotNull(intent, "intent");
		DownloadUtilsKt downloadUtils = new DownloadUtilsKt();

		if (Intrinsics.areEqual(intent.getAction(), ActionNames.ACTION_STOP_ALL)) {
			Iterator<DownloadNotifier> it = DownloadUtils.downloadList.iterator();

			while (it.hasNext()) {
				try {
					// Each entry's dismiss action runs in turn, and an exception from one does not
					// stop the rest.
					it.next().dismissAction.run();
				} catch (Exception e) {}
			}

			stopSelf();
			return START_NOT_STICKY;
		}

		if (Intrinsics.areEqual(intent.getAction(), IntentExtras.ACTION_RESUME)) {

			String resumeFolder = intent.getExtras().getString(IntentExtras.EXTRA_DOWNLOAD_FOLDER);
			Iterator<DownloadNotifier> it = DownloadUtils.downloadList.iterator();

			while (it.hasNext()) {
				DownloadNotifier status = it.next();

				// Containment plus equal length means the temp folder path equals the requested
				// folder. Every equal entry is resumed, not only the first.
				if (status.tempFolder != null 
					&& StringsKt.contains(status.tempFolder.getPath(), resumeFolder, false)
					&& status.tempFolder.getPath().length() == resumeFolder.length()) {

					// The HLS form runs pauseAction directly on this call's thread rather than
					// through a new resume thread.
					if (intent.getExtras().containsKey(AppConstants.M3U8_EXT)) {

						if (status.targetFile != null) {
							Context context = getApplicationContext();
							String title = context.getString(R.string.downloading);

							Intrinsics.checkExpressionValueIsNotNull(status.targetFile, "xstatus.targetFile");
							String name = status.targetFile.getName();

							Notification notification = status.buildNotification(title, name, null, null,
									getApplicationContext(), false, 0L, 0L, false);

							startForeground(status.notificationId, notification);
						}

						status.pauseAction.run();
					} else {
						if (status.targetFile != null) {
							Context context = getApplicationContext();
							String title = context.getString(R.string.downloading);

							Intrinsics.checkExpressionValueIsNotNull(status.targetFile, "xstatus.targetFile");
							String name = status.targetFile.getName();

							Notification notification = status.buildNotification(title, name, null, null,
									getApplicationContext(), false, 0L, 0L, false);

							startForeground(status.notificationId, notification);
						}

						Intrinsics.checkExpressionValueIsNotNull(status, "xstatus");
						startDownloadThread(status);
					}
				}
			}

			return START_NOT_STICKY;
		}

		// An HLS request builds a fresh entry from the URL, the referer carried in the token extra
		// and the target file, with no duplicate check.
		if (Intrinsics.areEqual(intent.getAction(), AppConstants.M3U8_EXT)) {
			String url = intent.getExtras().getString(IntentExtras.EXTRA_URL);

			String referer = intent.getExtras().getString(IntentExtras.EXTRA_TOKEN);

			File downloadPath = new File(intent.getExtras().getString(IntentExtras.EXTRA_DOWNLOAD_FILE));

			Intrinsics.checkExpressionValueIsNotNull(url, "url");
			Intrinsics.checkExpressionValueIsNotNull(referer, "referer");

			MainActivity mainActivity = MainActivityHolder.activity;
			Intrinsics.checkExpressionValueIsNotNull(mainActivity, "MainHelper.DefaultActivity");
			DownloadNotifier status = DownloadUtilsKt.createHlsDownloadRow(url, referer, downloadPath,
					mainActivity);

			Context context = getApplicationContext();
			String title = context.getString(R.string.downloading);

			String name = downloadPath.getName();

			Notification notification = status.buildNotification(title, name, null, null,
					getApplicationContext(), false, 0L, 0L, false);

			startForeground(status.notificationId, notification);
			// The dismiss action is set before the run, so a stop-all can latch this entry and let
			// the service stop.
			status.dismissAction = new DownloadDismissTask(this, status);
			// Running pauseAction is the only step taken to run the new entry, and it runs on this
			// call's thread.
			status.pauseAction.run();
			return START_NOT_STICKY;
		}

		String url = intent.getExtras().getString(IntentExtras.EXTRA_URL);

		File downloadPath = new File(intent.getExtras().getString(IntentExtras.EXTRA_DOWNLOAD_FILE));

		// Auto-rename defaults to false, and the referer to null, when their extras are absent.
		boolean autoRename = false;
		if (intent.getExtras().containsKey(IntentExtras.EXTRA_AUTORENAME)) {
			autoRename = intent.getExtras().getBoolean(IntentExtras.EXTRA_AUTORENAME);
		}

		String referer = null;
		if (intent.getExtras().containsKey(AppConstants.HEADER_REFERER)) {
			referer = intent.getExtras().getString(AppConstants.HEADER_REFERER);
		}

		// Without a download folder extra, the duplicate check below is skipped and a new entry is
		// always created.
		File downloadFolder = null;
		if (intent.getExtras().containsKey(IntentExtras.EXTRA_DOWNLOAD_FOLDER)) {
			downloadFolder = new File(intent.getExtras().getString(IntentExtras.EXTRA_DOWNLOAD_FOLDER));
		}

		// If an entry already uses this download folder the request is ignored; an entry for the
		// same file without a temp folder but with a pause action is resumed instead.
		if (DownloadUtils.downloadList != null && downloadFolder != null) {

			Iterator<DownloadNotifier> it = DownloadUtils.downloadList.iterator();
			while (it.hasNext()) {
				DownloadNotifier download = it.next();

				if (download.tempFolder != null) {
					// Equal paths only: a temp folder of "/t/a" blocks a request for "/t/a" but
					// not one for "/t", since the lengths differ.
					if (StringsKt.contains(download.tempFolder.getPath(), downloadFolder.getPath(),
							false) 
						&& download.tempFolder.getPath().length() == downloadFolder.getPath().length()) {
						return START_NOT_STICKY;
					}
				} else if (download.pauseAction != null && downloadPath.equals(download.targetFile)) {
					Intrinsics.checkExpressionValueIsNotNull(download, "xstatus");
					startDownloadThread(download);
					return START_NOT_STICKY;
				}

			}
		}

		Intrinsics.checkExpressionValueIsNotNull(url, "url");

		MainActivity mainActivity = MainActivityHolder.activity;
		// Creating an entry needs the activity held by MainActivityHolder; a null one throws here.
		Intrinsics.checkExpressionValueIsNotNull(mainActivity, "MainHelper.DefaultActivity");
		DownloadNotifier download = downloadUtils.createDirectDownloadRow(url, referer, downloadPath,
				downloadFolder, mainActivity, autoRename, true);

		Context context = getApplicationContext();
		String title = context.getString(R.string.downloading);

		String name = downloadPath.getName();

		Notification notification = download.buildNotification(title, name, null, null, 
				getApplicationContext(), false, 0L, 0L, false);

		// The service enters the foreground before the download thread starts.
		startForeground(download.notificationId, notification);
		startDownloadThread(download);


		return START_NOT_STICKY;
	}

    @Override
    public final IBinder onBind(Intent intent) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        return null;
    }

    @Override
    public final void onDestroy() {
        Iterator<DownloadNotifier> it;
        // Each entry's notification is cancelled when the service is destroyed, whether or not its
        // download is done.
        if (!(DownloadUtils.downloadList == null)) {
            ArrayList<DownloadNotifier> arrayList = DownloadUtils.downloadList;
            if (arrayList == null) 
                Intrinsics.throwNpe();
            
            Iterator<DownloadNotifier> it2 = DownloadUtils.downloadList.iterator();

            while (true) {
                it = it2;
                if (!it.hasNext()) break;
                it.next().cancelNotification(getApplicationContext());
                it2 = it;
            }
        }

        super.onDestroy();
    }
}
