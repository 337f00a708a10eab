package br.marcelo.monumentbrowser

internal class ShareLinkAction(private val linkMenu: LinkContextMenu) : Runnable {
    /**
     * Closes the menu first, then shares the link URL with an empty subject.
     */
    override fun run() {
        linkMenu.menu.dismissAction.run()
        val activity = linkMenu.context as MainActivity
        activity.shareText(linkMenu.url, "")
    }
}
