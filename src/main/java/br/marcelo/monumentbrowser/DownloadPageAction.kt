package br.marcelo.monumentbrowser

internal class DownloadPageAction(private val pageMenu: PageMenuBuilder) : Runnable {
    /**
     * Any failure while starting the download is ignored, so the menu still closes below.
     */
    override fun run() {
        try {
            val activity = pageMenu.tab.activity
            val pageTitle = pageMenu.tab.web.title
            val pageUrl = pageMenu.tab.web.url
            activity.showDownloadMenu(pageTitle, pageUrl, null, null, null, null)
        } catch (ignored: Exception) {
        }
        pageMenu.menu.dismissAction.run()
    }
}
