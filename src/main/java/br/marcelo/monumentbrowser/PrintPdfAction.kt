/*
 * Prints the tab's page through Android's print service, then closes the menu.
 */
package br.marcelo.monumentbrowser

import android.print.PrintAttributes
import android.print.PrintManager
import br.marcelu.monumentbrowser.R

internal class PrintPdfAction(private val pageMenu: PageMenuBuilder) : Runnable {
    override fun run() {
        // "print" is the value of Context.PRINT_SERVICE.
        val printManager = pageMenu.tab.activity.getSystemService("print") as PrintManager
        val webView = pageMenu.tab.webView
        val adapter = webView.createPrintDocumentAdapter(pageMenu.tab.tabBar.title)
        // The job is named after the app, the document after the tab-bar title.
        printManager.print(pageMenu.tab.activity.getString(R.string.app_name), adapter, PrintAttributes.Builder().build())
        pageMenu.menu.dismissAction.run()
    }
}
