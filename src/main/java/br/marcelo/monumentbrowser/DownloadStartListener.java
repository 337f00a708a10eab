/*
 * Hands each WebView download request to a DownloadTask on a new thread, with the page URL read at
 * that moment.
 */
package br.marcelo.monumentbrowser;

import android.webkit.DownloadListener;

final class DownloadStartListener implements DownloadListener {
   private BrowserWebView webView;

   DownloadStartListener(BrowserWebView webView) {
      this.webView = webView;
   }

   @Override
   public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
      BrowserWebView view = this.webView;
      // Read here because WebView methods must be called on the thread that created the view.
      String pageUrl = view.getUrl();
      (new Thread(new DownloadTask(view, userAgent, mimeType, contentDisposition, contentLength, url, pageUrl))).start();
   }
}
