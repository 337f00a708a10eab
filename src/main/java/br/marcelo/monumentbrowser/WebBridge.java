/*
 * JavaScript interface for a browser tab, whose annotated methods page scripts call. One group
 * streams a download into a file: XMNT_REQWRITE opens the stream and records a request name, the
 * _A and _B calls write to the stream, and XMNT_REQWRITE_CLOSE closes it; the close call or a
 * failed write clears the name. Other methods load a URL through the UI thread, post a night-mode
 * task, start element hiding in the background, save a base64 data URL as a file and report
 * whether desktop fallback applies.
 */
package br.marcelo.monumentbrowser;

import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.util.Date;

public final class WebBridge {

  BrowserTab host;

  /**
   * Shared by every write call, so XMNT_REQWRITE has to open it before any bytes are written.
   */
  FileOutputStream outputStream = null;

  public WebBridge(BrowserTab host) {
    this.host = host;
  }

  /**
   * Set while a streamed request is open and cleared on close or on a failed write.
   */
  String requestName = null;

  @JavascriptInterface public final void XORS(String arg) {
    System.out.println("JSCALL xset " + arg);
  }

  @JavascriptInterface public final void PushNightMode() {
    host.webView.tab.activity.postDelayedAction(new NightModeTask(host.webView), 1000);
  }

  @JavascriptInterface
  public final void LoadURL(String uri) {
    // Android calls JavaScript interface methods off the UI thread, so loading is posted to it.
    host.activity.runOnUiThread(() -> host.webView.loadUrl(uri));
  }

  @JavascriptInterface public final void XMNT_REQWRITE(String title) {
    requestName = title;
    try {
      // The title goes through XMNT_REQUEST_FNAME before the stream is opened in the download
      // folder.
      outputStream = new FileOutputStream(
          FileUtils.uniqueFile(new File(MainActivityHolder.activity.getDownloadFolder(), XMNT_REQUEST_FNAME(requestName))));
    } catch (Exception ex) {
      requestName = null;
    }
  }

  @JavascriptInterface public final void XMNT_REQWRITE_A(int byte1) {
    try {
      outputStream.write(byte1);
    } catch (Exception e) {
      e.printStackTrace();
      requestName = null;
    }
  }

  @JavascriptInterface public final void XMNT_REQWRITE_B(byte[] bytes) {
    // Runs on the calling thread, and ByteWriterTask closes the stream after writing this block.
    new ByteWriterTask(this, bytes).run();
  }

  @JavascriptInterface public final void XMNT_REQWRITE_CLOSE() {
    try {
      requestName = null;
      outputStream.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @JavascriptInterface public final boolean XMNT_DESKTOP_FALLBACK() {
    // True only in desktop mode while the activity's menu is closed.
    return host.desktopMode && ! host.activity.isMenuOpen();
  }

  @JavascriptInterface public final void XMNT_DIRECTED_ELEMENTS() {
    new Thread(new HideElementsTask(this)).start();
  }

  @JavascriptInterface public final void getOBJXDL(String filename, String baseData) {
    try {
      // Example: "data:image/png;base64,AAAA" gives the header "data:image/png;base64", then the
      // type "image/png" and the payload "AAAA".
      String fileType = baseData.substring(0, baseData.indexOf(","));
      fileType = fileType.substring(fileType.indexOf(":") + 1, fileType.indexOf(";"));

      // Dots are removed from the given name, and guessFileName picks an extension from the MIME
      // type.
      String fakeName = "data://x.x.x/" + filename.replace(".", "");
      fakeName = URLUtil.guessFileName(fakeName, null, fileType);
      String base64 = baseData.substring(baseData.indexOf(",") + 1);

      DateFormat daf = DateFormat.getDateTimeInstance();
      String date = daf.format(new Date());

      File file = FileUtils.uniqueFile(new File(MainActivityHolder.activity.getDownloadFolder(), XMNT_REQUEST_FNAME(fakeName)));
      // Flag 0 is Base64.DEFAULT.
      byte[] raw = Base64.decode(base64, 0);

      FileOutputStream out = new FileOutputStream(file, false);
      out.write(raw);
      out.flush();
      out.close();
    } catch (Exception ignored) {
    }
  }

  @JavascriptInterface public final String XMNT_REQUEST_FNAME(String filename) {
    // ".." is removed first and then "/", so "a/../b.txt" becomes "a//b.txt" and then "ab.txt".
    File file = new File(MainActivityHolder.activity.getDownloadFolder(), filename.replace("..", "").replace("/", ""));
    return FileUtils.uniqueFile(file).getName();
  }
}
