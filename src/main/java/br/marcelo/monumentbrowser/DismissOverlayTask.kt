/*
 * Closes the tab list overlay: runs the Runnable stored as the panel's tag, then empties and
 * detaches the panel and clears the activity's references.
 */
package br.marcelo.monumentbrowser

class DismissOverlayTask(private val activity: MainActivity) : Runnable {

    override fun run() {
        try {
            (activity.getTabListPanel()!!.getTag() as Runnable).run()
        } catch (ignored: Exception) {
        }

        activity.getTabListPanel()!!.removeAllViews()
        activity.getRootLayout()!!.removeView(activity.getTabListPanel())
        activity.setTabListPanel(null)
        activity.setTabListRows(null)
    }
}
