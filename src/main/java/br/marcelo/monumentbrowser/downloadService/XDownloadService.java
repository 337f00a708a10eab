package br.marcelo.monumentbrowser.downloadService;

import kotlin.text.StringsKt;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

/**
 * Foreground service that starts, resumes and dismisses downloads kept in the shared
 * DownloadUtils.downloadList.
 */
public final class XDownloadService extends Service {
    @Override
    public final void onCreate() {}

    /**
     * Each download runs on its own plain thread; the task itself calls stopServiceIfIdle when it
     * ends.
     */
    private void startDownloadThread(DownloadNotifier status) {
        Intrinsics.checkParameterIsNotNull(status, "status");
        DownloadResumeTask downloadResumeTask = new DownloadResumeTask(this, status);
        new Thread((Runnable) downloadResumeTask).start();
    }

    /**
     * Stops the service once no entry is still working; an entry counts as idle only when its
     * queue is stopped and it is not paused, so paused downloads keep the service alive.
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

            if (xStatus.downloadQueue.isLatched() && !xStatus.isPaused) {
                continue;
            }

            activeCount++;
        }

        if (activeCount == 0) 
            stopSelf();
    }

	@Override
	public final int onStartCommand(Intent intent, int i, int i2) {

		Intrinsics.checkParameterIsNotNull(intent, "intent");
		DownloadUtilsKt downloadUtils = new DownloadUtilsKt();

		// Runs every dismiss action, ignoring failures so one broken entry does not block the
		// rest, then stops the service.
		if (Intrinsics.areEqual((Object) intent.getAction(), (Object) ActionNames.ACTION_STOP_ALL)) {
			Iterator<DownloadNotifier> it = DownloadUtils.downloadList.iterator();

			while (it.hasNext()) {
				try {
					it.next().dismissAction.run();
				} catch (Exception e) {}
			}

			stopSelf();
			return START_NOT_STICKY;
		}

		if (Intrinsics.areEqual((Object) intent.getAction(), (Object) IntentExtras.ACTION_RESUME)) {

			String folderToRemove = intent.getExtras().getString(IntentExtras.EXTRA_DOWNLOAD_FOLDER);
			Iterator<DownloadNotifier> it = DownloadUtils.downloadList.iterator();

			while (it.hasNext()) {
				DownloadNotifier status = it.next();

				// Prefix test plus equal length means the temp folder path equals the requested
				// folder exactly.
				if (status.DL_TEMP_FOLDER != null 
					&& StringsKt.contains((CharSequence) status.DL_TEMP_FOLDER.getPath(), (CharSequence) folderToRemove, false)
					&& status.DL_TEMP_FOLDER.getPath().length() == folderToRemove.length()) {

					// Playlist downloads resume by running their pause action directly; others go
					// through a new download thread.
					if (intent.getExtras().containsKey(AppConstants.M3U8_EXT)) {

						if (status.FILE != null) {
							Context context = getApplicationContext();
							String string = context.getString(R.string.downloading);

							Intrinsics.checkExpressionValueIsNotNull((Object) status.FILE, "xstatus.FILE");
							String name = status.FILE.getName();

							File file = status.FILE;
							Intrinsics.checkExpressionValueIsNotNull((Object) file, "xstatus.FILE");
							file.getName().length();
							Notification notification = status.buildNotification(string, name, null, null,
									getApplicationContext(), false, 0L, 0L, false);

							// startForeground must follow soon after the service is started in the
							// foreground, so the notification is posted before work begins.
							startForeground(status.notificationId, notification);
						}

						status.pauseAction.run();
					} else {
						if (status.FILE != null) {
							Context context = getApplicationContext();
							String string = context.getString(R.string.downloading);

							Intrinsics.checkExpressionValueIsNotNull((Object) status.FILE, "xstatus.FILE");
							String name = status.FILE.getName();

							File file = status.FILE;
							Intrinsics.checkExpressionValueIsNotNull((Object) file, "xstatus.FILE");
							file.getName().length();
							Notification notification = status.buildNotification(string, name, null, null,
									getApplicationContext(), false, 0L, 0L, false);

							startForeground(status.notificationId, notification);
						}

						Intrinsics.checkExpressionValueIsNotNull((Object) status, "xstatus");
						startDownloadThread(status);
					}
				}
			}

			return START_NOT_STICKY;
		}

		// Playlist download: build the entry, go foreground, and make dismissing it stop its queue
		// and possibly the service.
		if (Intrinsics.areEqual((Object) intent.getAction(), (Object) AppConstants.M3U8_EXT)) {
			Bundle extras = intent.getExtras();

			String url = extras.getString(IntentExtras.EXTRA_URL);

			Bundle extras2 = intent.getExtras();

			String referer = extras2.getString(IntentExtras.EXTRA_TOKEN);

			Bundle extras3 = intent.getExtras();

			File downloadPath = new File(extras3.getString(IntentExtras.EXTRA_DOWNLOAD_FILE));

			Intrinsics.checkExpressionValueIsNotNull((Object) url, "url");
			Intrinsics.checkExpressionValueIsNotNull((Object) referer, "referer");

			MainActivity mainActivity = MainActivityHolder.activity;
			Intrinsics.checkExpressionValueIsNotNull((Object) mainActivity, "MainHelper.DefaultActivity");
			DownloadNotifier status = DownloadUtilsKt.createDownloadTab(url, referer, downloadPath,
					mainActivity);

			Context context = getApplicationContext();
			String string = context.getString(R.string.downloading);

			String name = downloadPath.getName();

			downloadPath.getName().length();
			Notification notification = status.buildNotification(string, name, null, null,
					getApplicationContext(), false, 0L, 0L, false);

			startForeground(status.notificationId, notification);
			status.dismissAction = new DownloadCompleteTask(this, status);
			status.pauseAction.run();
			return START_NOT_STICKY;
		}

		Bundle extras4 = intent.getExtras();
		String url2 = extras4.getString(IntentExtras.EXTRA_URL);

		Bundle extras5 = intent.getExtras();
		File downloadPath2 = new File(extras5.getString(IntentExtras.EXTRA_DOWNLOAD_FILE));

		boolean runOnce = false;
		if (intent.getExtras().containsKey(IntentExtras.EXTRA_AUTORENAME)) {
			runOnce = intent.getExtras().getBoolean(IntentExtras.EXTRA_AUTORENAME);
		}

		String referer2 = null;
		if (intent.getExtras().containsKey(AppConstants.HEADER_REFERER)) {
			referer2 = intent.getExtras().getString(AppConstants.HEADER_REFERER);
		}

		File downloadFolder = null;
		if (intent.getExtras().containsKey(IntentExtras.EXTRA_DOWNLOAD_FOLDER)) {
			downloadFolder = new File(intent.getExtras().getString(IntentExtras.EXTRA_DOWNLOAD_FOLDER));
		}

		// If an entry already uses this download folder the request is ignored; an entry for the
		// same file without a temp folder but with a pause action is resumed instead.
		if (DownloadUtils.downloadList != null && downloadFolder != null) {

			Iterator<DownloadNotifier> it = DownloadUtils.downloadList.iterator();
			while (it.hasNext()) {
				DownloadNotifier status2 = it.next();

				if (status2.DL_TEMP_FOLDER != null) {
					if (StringsKt.contains((CharSequence) status2.DL_TEMP_FOLDER.getPath(), (CharSequence) downloadFolder.getPath(),
							false) 
						&& status2.DL_TEMP_FOLDER.getPath().length() == downloadFolder.getPath().length()) {
						return START_NOT_STICKY;
					}
				} else if (status2.pauseAction != null && downloadPath2.equals(status2.FILE)) {
					Intrinsics.checkExpressionValueIsNotNull((Object) status2, "xstatus");
					startDownloadThread(status2);
					return START_NOT_STICKY;
				}

			}
		}

		String url3 = url2;
		Intrinsics.checkExpressionValueIsNotNull((Object) url3, "url");

		MainActivity mainActivity2 = MainActivityHolder.activity;
		Intrinsics.checkExpressionValueIsNotNull((Object) mainActivity2, "MainHelper.DefaultActivity");
		// Nothing matched above, so a new download entry is created and started.
		DownloadNotifier status3 = downloadUtils.createDownloadTask(url3, referer2, downloadPath2,
				downloadFolder, mainActivity2, runOnce, true);

		Context context2 = getApplicationContext();
		String string2 = context2.getString(R.string.downloading);

		String name2 = downloadPath2.getName();

		downloadPath2.getName().length();
		Notification notification2 = status3.buildNotification(string2, name2, null, null, 
				getApplicationContext(), false, 0L, 0L, false);

		startForeground(status3.notificationId, notification2);
		startDownloadThread(status3);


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
        // Clears every download notification when the service is destroyed so none outlive it.
        if (!(DownloadUtils.downloadList == null)) {
            ArrayList<DownloadNotifier> arrayList = DownloadUtils.downloadList;
            if (arrayList == null) 
                Intrinsics.throwNpe();
            
            Iterator<DownloadNotifier> it2 = DownloadUtils.downloadList.iterator();

            while (true) {
                it = it2;
                if (!it.hasNext()) break;
                ((DownloadNotifier) it.next()).cancelNotification(getApplicationContext());
                it2 = it;
            }
        }

        super.onDestroy();
    }
}
