package br.marcelo.monumentbrowser;

import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import java.net.HttpURLConnection;
import java.net.URLDecoder;

/**
 * Works out the file name and size for a download, then shows the download menu on the UI thread.
 * It may open a network connection, so it runs off the UI thread.
 */
final class DownloadTask implements Runnable {
    final BrowserWebView browser;
    private String userAgent;
    private String mimeType;
    private String contentDisposition;
    private long contentLength;
    final String url;
    final String originalUrl;

    DownloadTask(BrowserWebView browserWebView, String str, String str2, String str3, long j, String str4, String str5) {
        this.browser = browserWebView;
        this.userAgent = str;
        this.mimeType = str2;
        this.contentDisposition = str3;
        this.contentLength = j;
        this.url = str4;
        this.originalUrl = str5;
    }

    @Override
    public final void run() {
        String str2 = this.userAgent;
        String str3 = this.mimeType;
        String str4 = this.contentDisposition;
        long j = this.contentLength;
        // Blob URLs cannot be fetched over HTTP, so no headers are requested for them.
        boolean z = !this.url.startsWith(AppConstants.SCHEME_BLOB);
        if (z) {
            try {
                // Headers are only fetched when the download came without type and disposition
                if (str4.length() == 0 && str3.length() == 0) {
                    String cookie = CookieManager.getInstance().getCookie(this.url);
                    // The request carries the page's cookies, so the server answers as it did for
                    // the page.
                    HttpURLConnection openConnection = FileUtils.openConnection(this.url, null, cookie, UserAgents.defaultHeaders, "0");
                    str4 = openConnection.getHeaderField("Content-Disposition");
                    try {
                        str3 = openConnection.getContentType();
                        try {
                            // The header is read only while the known length is below 1. A header
                            // of "-1" or "0" keeps the old value.
                            if (j < 1) {
                                String headerField = openConnection.getHeaderField("Content-Length");
                                if (!(headerField == null || headerField.equals("-1") || headerField.equals("0"))) {
                                    // A non-numeric header throws here; the length stays as it
                                    // was.
                                    j = Long.parseLong(headerField);
                                }
                            }
                            openConnection.disconnect();
                        } catch (Exception unused3) {
                        }
                    } catch (Exception unused2) {
                    }
                }
            } catch (Exception unused) {
            }
        }
        String guessFileName = URLUtil.guessFileName(this.url, str4, str3);
        try {
            // A bare "attachment" carries no name, so the last path segment is used. For example,
            // ".../files/report.pdf" gives "report.pdf".
            if (z && str4 != null && str4.length() == 10 && str4.equals("attachment")) {
                try {
                    Uri parse = Uri.parse(this.url);
                    guessFileName = parse.getPath().substring(parse.getPath().lastIndexOf("/")).replace("/", "");
                } catch (Exception unused4) {
                }
            } else if (str4 != null && str4.length() > 0) {
                // " name=" is removed first so a trailing name parameter cannot win. The filename
                // is the text after the last '=', cut at ';' and with quotes removed; once decoded,
                // ".." and slashes are removed too, so the name stays in the download folder.
                // For example, 'attachment; filename="y.pdf"; name="x"' gives "y.pdf". URLDecoder
                // also turns '+' into a space.
                String[] split = str4.replace(" name=", "").split("=");
                String str6 = split[split.length - 1];
                guessFileName = URLDecoder.decode((str6.contains(";") ? str6.substring(0, str6.indexOf(";")) : str6).replace("\"", ""),
                        AppConstants.UTF8_CHARSET).replace(AppConstants.UTF8_CHARSET + "''", "").replace("'", "").replace("..", "").replace("/", "");
            } else if (guessFileName.endsWith(AppConstants.BIN_EXT) && str3 != null && str3.length() > 0) {
                String extensionFromMimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(str3);
                if (extensionFromMimeType != null) {
                    guessFileName = guessFileName.replace(AppConstants.BIN_EXT, "") + "." + extensionFromMimeType;
                }
            }
            // Any failure above drops the download without showing a menu.
            this.browser.tab.activity.runOnUiThread(new ShowDownloadMenuTask(this, guessFileName, str2, j));
        } catch (Exception unused5) {
        }
    }
}
