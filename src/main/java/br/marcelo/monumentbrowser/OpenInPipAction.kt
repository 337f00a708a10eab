/*
 * Loads the link in a clone of the menu's tab, then closes the menu.
 */
package br.marcelo.monumentbrowser

internal class OpenInPipAction(private val linkMenu: LinkContextMenu) : Runnable {
    override fun run() {
        val activity = linkMenu.context as MainActivity
        val newTab = activity.cloneTab(linkMenu.tab)
        newTab.navigate(linkMenu.url)
        linkMenu.menu.dismissAction.run()
    }
}
