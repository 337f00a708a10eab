/*
 * Receives the file name chosen in the download menu opened by SaveClickListener. If that name
 * already exists in the download folder, it shows an error; otherwise it starts the download
 * service for the listener's path.
 */
package br.marcelo.monumentbrowser;

import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.weldedex.ui.DialogView;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

final class SaveNameCallback implements ValueCallback {
    private SaveClickListener parent;

    public void onReceiveValue(Object value) {
        String message;
        String name = (String) value;
        // The existence check runs on the normalized path, not on the raw name.
        File file = FileUtils.normalize(new File(this.parent.activity.getDownloadFolder(), name));
        if (file.exists()) {
            message = "File name already exists, choose another";
            DialogView.showMessage(message, (ViewGroup) this.parent.activity.getRootLayout());
        } else {
            new DownloadUtilsKt();
            String path = this.parent.path;
            BrowserWebView web = this.parent.tab.webView;
            Intrinsics.checkExpressionValueIsNotNull(web, "tab.web");
            // The tab's current page URL goes to the download service together with the path; a
            // null URL throws.
            String url = web.getUrl();
            Intrinsics.checkExpressionValueIsNotNull(url, "tab.web.url");
            Intrinsics.checkExpressionValueIsNotNull(file, "file");
            DownloadUtilsKt.startDownloadService(path, url, file, this.parent.activity);
        }
    }

    SaveNameCallback(SaveClickListener parent) {
        this.parent = parent;
    }
}
