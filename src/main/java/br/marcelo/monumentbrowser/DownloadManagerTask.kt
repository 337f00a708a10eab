/*
 * Queues a system DownloadManager download of pageUrl under the name typed into nameInput, sending
 * the page's cookies and the given user agent. It then closes the dialog and shows an interstitial
 * ad.
 */
package br.marcelo.monumentbrowser

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager
import com.weldedex.ui.DialogView
import com.weldedex.ui.InputField

class DownloadManagerTask(
    private val activity: MainActivity,
    private val nameInput: InputField,
    private val pageUrl: String,
    private val userAgent: String?,
    private val dialog: DialogView
) : Runnable {

    override fun run() {
        val fileName: String = nameInput.getInputText()
        // The title and the description both take the same input text.
        val description: String = nameInput.getInputText()

        try {
            activity.getDownloadFolder()
            val downloadManager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val uri = Uri.parse(pageUrl)
            val request = DownloadManager.Request(uri)
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
            request.setAllowedOverRoaming(false)
            request.setTitle(fileName)
            request.setDescription(description)
            request.setVisibleInDownloadsUi(true)
            // The file lands in the public Downloads directory under a Monument Browser subfolder,
            // named exactly as typed.
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                "Monument Browser/" + fileName
            )
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // Cookies for pageUrl come from the WebView CookieManager, so the request carries the
            // same session as the page. A null or empty cookie string adds no header.
            val cookie = CookieManager.getInstance().getCookie(pageUrl)
            if (userAgent != null) {
                request.addRequestHeader("User-Agent", userAgent)
            }
            if (cookie != null && cookie.length > 0) {
                request.addRequestHeader("Cookie", cookie)
            }
            downloadManager.enqueue(request)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Dismissal and the ad run even when building or enqueuing the request threw, since the
        // catch only logs.
        dialog.dismiss()
        activity.showInterstitialAd()
    }
}
