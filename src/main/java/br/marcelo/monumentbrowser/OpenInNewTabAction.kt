package br.marcelo.monumentbrowser

internal class OpenInNewTabAction(private val linkMenu: LinkContextMenu) : Runnable {
    /**
     * The current tab is restored before the new tab shows, so the new one ends up in front.
     */
    override fun run() {
        val activity = linkMenu.context as MainActivity
        val newTab = activity.NewTab()
        if (activity.currentTab != null) {
            activity.currentTab!!.restoreTab()
        }
        newTab.navigate(linkMenu.url)
        newTab.showTab()
        linkMenu.menu.dismissAction.run()
    }
}
