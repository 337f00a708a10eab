/*
 * Handles taps on download notification actions on the IntentService worker thread. A pause intent
 * latches the stop latch of every entry in the shared download list whose temp folder path equals
 * the given folder. An intent carrying a file path instead opens that file. Any exception,
 * including one from missing extras, ends handling with no effect.
 */
package br.marcelo.monumentbrowser.downloadService;

import kotlin.text.StringsKt;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import br.marcelo.monumentbrowser.AppConstants;
import br.marcelo.monumentbrowser.DownloadNotifier;
import br.marcelo.monumentbrowser.DownloadUtils;
import br.marcelo.monumentbrowser.IntentExtras;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationActionService extends IntentService {
    public NotificationActionService() {
        super("NotificationActionService");
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        if (intent == null) 
			return;

        try {
            if (Intrinsics.areEqual(intent.getAction(), IntentExtras.ACTION_PAUSE)) {
                String pauseFolder = intent.getExtras().getString(IntentExtras.EXTRA_DOWNLOAD_FOLDER);

                for (DownloadNotifier status : DownloadUtils.downloadList) {
                    if (status.tempFolder != null) {
                        Intrinsics.checkExpressionValueIsNotNull(status.tempFolder, "xstatus.tempFolder");
                        String path = status.tempFolder.getPath();
                        Intrinsics.checkExpressionValueIsNotNull(path, "xstatus.tempFolder.path");

                        // Containment plus equal length means the paths are equal: "/d/x" against
                        // "/d/x" matches, while "/d/xy" contains "/d/x" but is longer and is
                        // skipped.
                        if (StringsKt.contains(path, pauseFolder, false) 
							&& status.tempFolder.getPath().length() == pauseFolder.length()) {
                            status.stopLatch.latch();
                        }
                    }
                }
            } else if (intent.getExtras().containsKey(AppConstants.SCHEME_FILE)) {
                File file = new File(intent.getExtras().getString(AppConstants.SCHEME_FILE));
                Context context = getApplicationContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "applicationContext");
                // The opener is built only for its side effect; the instance is not kept.
                new FileOpener(file, context);
            }
        } catch (Exception e) {}
    }
}
