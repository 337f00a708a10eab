/*
 * Closes the link menu, then copies the menu's title to the clipboard through the hosting
 * MainActivity.
 */
package br.marcelo.monumentbrowser

internal class CopyTitleAction(private val linkMenu: LinkContextMenu) : Runnable {
    override fun run() {
        linkMenu.menu.dismissAction.run()
        val activity = linkMenu.context as MainActivity
        activity.copyToClipboard(linkMenu.title)
    }
}
