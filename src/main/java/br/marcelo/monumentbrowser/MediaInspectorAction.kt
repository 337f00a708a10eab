/*
 * Closes the page menu, then toggles the media inspector on the hosting activity.
 */
package br.marcelo.monumentbrowser

internal class MediaInspectorAction(private val pageMenu: PageMenuBuilder) : Runnable {
    override fun run() {
        pageMenu.menu.dismissAction.run()
        val activity = pageMenu.tab.activity
        activity.toggleMediaInspector()
    }
}
