/*
 * Closes the menu, then downloads the image on a new thread, passing this action, the activity and
 * the current page URL.
 */
package br.marcelo.monumentbrowser

import kotlin.jvm.internal.Ref

internal class ShareImageAction(
    @JvmField val linkMenu: LinkContextMenu,
    @JvmField val urlRef: Ref.ObjectRef<String?>
) : Runnable {
    override fun run() {
        linkMenu.menu.dismissAction.run()
        val activity = linkMenu.context as MainActivity
        val referer = linkMenu.tab.webView.url
        val downloadTask = DownloadImageTask(this, activity, referer)
        Thread(downloadTask).start()
    }
}
