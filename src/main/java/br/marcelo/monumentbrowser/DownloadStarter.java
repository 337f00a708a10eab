/*
 * Starts a download from the save dialog. It builds the target file in the download folder from
 * the sanitized name in the input field and sends the URL, title and path to the download service.
 * It then dismisses the dialog and shows an interstitial ad.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;
import android.content.Intent;

import br.marcelo.monumentbrowser.downloadService.XDownloadService;

import com.weldedex.ui.DialogView;
import com.weldedex.ui.InputField;

import java.io.File;

final class DownloadStarter implements Runnable {

    private DialogView callback;
    private MainActivity activity;
    private InputField item;
    private String url;
    private String title;
    private String previousValue;

    DownloadStarter(MainActivity activity, InputField item, String url, String title, String previousValue, DialogView callback) {
        this.activity = activity;
        this.item = item;
        this.url = url;
        this.title = title;
        this.previousValue = previousValue;
        this.callback = callback;
    }

    @Override
    public final void run() {
        File dir = activity.getDownloadFolder();
        File file = new File(dir, MainActivity.sanitizeFileName(item.getInputText()));
        Context context = activity;
        Intent intent = new Intent(context, XDownloadService.class);
        intent.setAction(ActionNames.ACTION_SAVE_HISTORY);
        intent.putExtra(IntentExtras.EXTRA_URL, url);
        // The title travels under the referer header key.
        intent.putExtra(AppConstants.HEADER_REFERER, title);
        // Autorename is true only when the field still holds the name it was opened with; any edit
        // turns it off.
        intent.putExtra(IntentExtras.EXTRA_AUTORENAME, previousValue.equals(item.getInputText()));
        intent.putExtra(IntentExtras.EXTRA_DOWNLOAD_FILE, file.getPath());
        // The service is started through the application context rather than the activity.
        activity.getApplicationContext().startService(intent);
        callback.dismiss();
        activity.showInterstitialAd();
    }
}
