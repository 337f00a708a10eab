/*
 * Offers the image URL in urlRef for download under a name guessed from it, then closes the menu.
 */
package br.marcelo.monumentbrowser

import android.webkit.URLUtil
import kotlin.jvm.internal.Ref

internal class SaveImageAction(
    private val linkMenu: LinkContextMenu,
    private val urlRef: Ref.ObjectRef<String?>
) : Runnable {
    override fun run() {
        val activity = linkMenu.context as MainActivity
        // The URL is read when the action runs, not when it is built; the !! below throws if it is
        // still null.
        val fileName = URLUtil.guessFileName(urlRef.element, null, null)
        activity.showDownloadMenu(fileName, urlRef.element!!, null, null, null, linkMenu.linkText)
        linkMenu.menu.dismissAction.run()
    }
}
