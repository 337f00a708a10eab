/*
 * Works out a file name, and where it can a MIME type and size, for a download the WebView
 * reported, then opens the download menu on the UI thread through ShowDownloadMenuTask. For
 * non-blob URLs whose type and disposition both came empty, the response headers are fetched
 * first. The name starts from URLUtil.guessFileName and may then be replaced from the URL path,
 * the Content-Disposition text or the MIME type.
 */
package br.marcelo.monumentbrowser;

import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import java.net.HttpURLConnection;
import java.net.URLDecoder;

final class DownloadTask implements Runnable {
    final BrowserWebView browser;
    private String userAgent;
    private String mimeType;
    private String contentDisposition;
    private long contentLength;
    final String url;
    /**
     * Passed on to the download menu only when it differs from url.
     */
    final String originalUrl;

    DownloadTask(BrowserWebView browser, String userAgent, String mimeType, String contentDisposition, long contentLength, String url, String originalUrl) {
        this.browser = browser;
        this.userAgent = userAgent;
        this.mimeType = mimeType;
        this.contentDisposition = contentDisposition;
        this.contentLength = contentLength;
        this.url = url;
        this.originalUrl = originalUrl;
    }

    @Override
    public final void run() {
        String agent = this.userAgent;
        String type = this.mimeType;
        String disposition = this.contentDisposition;
        long length = this.contentLength;
        // blob URLs have no network address to connect to; ShowDownloadMenuTask later reads them
        // through page script.
        boolean fetchable = !this.url.startsWith(AppConstants.SCHEME_BLOB);
        if (fetchable) {
            try {
                // Headers are only fetched when the download came without type and disposition
                if (disposition.length() == 0 && type.length() == 0) {
                    String cookie = CookieManager.getInstance().getCookie(this.url);
                    // The cookie string the WebView's CookieManager holds for this URL is passed
                    // along with the default headers.
                    HttpURLConnection openConnection = FileUtils.openConnection(this.url, null, cookie, UserAgents.defaultHeaders, "0");
                    disposition = openConnection.getHeaderField("Content-Disposition");
                    try {
                        type = openConnection.getContentType();
                        try {
                            // Length comes from the header only when the WebView gave none; a
                            // missing header, -1 or 0 leaves it unchanged.
                            if (length < 1) {
                                String headerField = openConnection.getHeaderField("Content-Length");
                                if (!(headerField == null || headerField.equals("-1") || headerField.equals("0"))) {
                                    length = Long.parseLong(headerField);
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
        // A failure while reading the path in the first branch keeps this value.
        String guessFileName = URLUtil.guessFileName(this.url, disposition, type);
        try {
            // A disposition of exactly "attachment" carries no name, so the last path segment is
            // used: the path /files/report.pdf gives "/report.pdf" from lastIndexOf, then
            // "report.pdf" once slashes are removed.
            if (fetchable && disposition != null && disposition.length() == 10 && disposition.equals("attachment")) {
                try {
                    Uri parse = Uri.parse(this.url);
                    guessFileName = parse.getPath().substring(parse.getPath().lastIndexOf("/")).replace("/", "");
                } catch (Exception unused4) {
                }
            } else if (disposition != null && disposition.length() > 0) {
                // " name=" is removed first so a trailing name parameter cannot win. The filename
                // is the text after the last '=', cut at ';' and with quotes removed; once decoded,
                // ".." and slashes are removed too, so the name stays in the download folder.
                // For example, 'attachment; filename="y.pdf"; name="x"' gives "y.pdf". URLDecoder
                // also turns '+' into a space.
                String[] split = disposition.replace(" name=", "").split("=");
                String lastPart = split[split.length - 1];
                guessFileName = URLDecoder.decode((lastPart.contains(";") ? lastPart.substring(0, lastPart.indexOf(";")) : lastPart).replace("\"", ""),
                        AppConstants.UTF8_CHARSET).replace(AppConstants.UTF8_CHARSET + "''", "").replace("'", "").replace("..", "").replace("/", "");
            } else if (guessFileName.endsWith(AppConstants.BIN_EXT) && type != null && type.length() > 0) {
                String extensionFromMimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
                if (extensionFromMimeType != null) {
                    guessFileName = guessFileName.replace(AppConstants.BIN_EXT, "") + "." + extensionFromMimeType;
                }
            }
            // The menu gets the header-derived length and the caller's user agent.
            this.browser.tab.activity.runOnUiThread(new ShowDownloadMenuTask(this, guessFileName, agent, length));
        } catch (Exception unused5) {
        }
    }
}
