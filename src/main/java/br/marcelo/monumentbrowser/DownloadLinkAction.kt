/*
 * Offers the menu's link for download under a file name guessed from the URL alone, then closes
 * the menu.
 */
package br.marcelo.monumentbrowser

import android.webkit.URLUtil

internal class DownloadLinkAction(private val linkMenu: LinkContextMenu) : Runnable {
    override fun run() {
        val activity = linkMenu.context as MainActivity
        val fileName = URLUtil.guessFileName(linkMenu.url, null, null)
        activity.showDownloadMenu(fileName, linkMenu.url, null, null, null, linkMenu.linkText)
        linkMenu.menu.dismissAction.run()
    }
}
