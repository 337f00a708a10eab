/*
 * Loads the link in a new tab, adds that tab to its host view, restores it, then closes the menu.
 */
package br.marcelo.monumentbrowser

internal class OpenInBackgroundAction(private val linkMenu: LinkContextMenu) : Runnable {
    override fun run() {
        val activity = linkMenu.context as MainActivity
        val newTab = activity.newTab()
        newTab.navigate(linkMenu.url)
        newTab.tabHost.addView(newTab)
        newTab.restoreTab()
        linkMenu.menu.dismissAction.run()
    }
}
