/*
 * Downloads the image chosen in the link menu into the app cache directory, sending the cookies
 * stored for the link URL, the app user agent and the given referrer. It then schedules
 * ShareTempFileTask on the UI thread to share the file. Any exception ends the task silently,
 * without sharing.
 */
package br.marcelo.monumentbrowser;

import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.URLUtil;

import java.io.File;

final class DownloadImageTask implements Runnable {
    private ShareImageAction parent;
    final MainActivity activity;
    private String referrer;

    DownloadImageTask(ShareImageAction action, MainActivity activity, String referrer) {
        this.parent = action;
        this.activity = activity;
        this.referrer = referrer;
    }

    public final void run() {
        try {
            String cookie = CookieManager.getInstance().getCookie(this.parent.linkMenu.url);
            String agent = UserAgents.userAgent;
            // The name is guessed from the image URL and from the MIME type the content resolver
            // reports for it, which may be null.
            String suggestedFilename = URLUtil.guessFileName((String) this.parent.urlRef.element, null, this.activity.getContentResolver().getType(Uri.parse((String) this.parent.urlRef.element)));
            File file = FileUtils.ensureDirectory(new File(this.activity.getCacheDir(), suggestedFilename));
            file.createNewFile();
            FileUtils.downloadToFile(file, (String) this.parent.urlRef.element, this.referrer, cookie, agent);
            file.deleteOnExit();
            this.activity.runOnUiThread((Runnable) new ShareTempFileTask(this, file));
        } catch  (Exception e) {
        }
    }
}
