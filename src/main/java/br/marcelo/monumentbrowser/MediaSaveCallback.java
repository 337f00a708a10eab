/*
 * Receives the file name picked in the download menu for a playlist row. If that file already
 * exists in the download folder, it shows an error; otherwise it starts the download service for
 * the row's URL into that file.
 */
package br.marcelo.monumentbrowser;

import android.webkit.ValueCallback;

import com.weldedex.ui.DialogView;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

final class MediaSaveCallback implements ValueCallback {
    public void onReceiveValue(Object value) {
        String name = (String)value;
        File downloadDir = this.parent.parent.parent.toggle.activity.getDownloadFolder();
        // A null name throws here, before any file is touched.
        Intrinsics.checkExpressionValueIsNotNull(name, "it");
        // Removing slashes keeps the name a single path segment, so "a/b.ts" becomes "ab.ts".
        name = StringsKt.replace(name, "/", "", false);
        File file = FileUtils.normalize(new File(downloadDir, name));
        String text;
        if (file.exists()) {
            text = "File name already exists, choose another";
            DialogView.showMessage(text, this.parent.parent.parent.toggle.activity.getRootLayout());
        } else {
            new DownloadUtilsKt();
            String mediaUrl = this.parent.parent.url;
            BrowserTab tab = this.parent.parent.parent.toggle.activity.getCurrentTab();
            if (tab == null) {
                Intrinsics.throwNpe();
            }

            BrowserWebView web = tab.webView;
            Intrinsics.checkExpressionValueIsNotNull(web, "CurrentWebView!!.web");
            text = web.getUrl();
            Intrinsics.checkExpressionValueIsNotNull(text, "CurrentWebView!!.web.url");
            Intrinsics.checkExpressionValueIsNotNull(file, "file");
            // The current tab's page URL is passed along with the media URL; a missing tab or a
            // null URL throws instead.
            DownloadUtilsKt.startDownloadService(mediaUrl, text, file, this.parent.parent.parent.toggle.activity);
        }

    }

    MediaSaveCallback(MediaClickListener parent) {
        this.parent = parent;
    }

    private MediaClickListener parent;
}
