package br.marcelo.monumentbrowser

internal class CopyLinkAction(private val linkMenu: LinkContextMenu) : Runnable {
    /**
     * The menu is closed before the clipboard copy.
     */
    override fun run() {
        linkMenu.menu.dismissAction.run()
        val activity = linkMenu.context as MainActivity
        activity.copyToClipboard(linkMenu.url)
    }
}
