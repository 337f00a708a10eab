package br.marcelo.monumentbrowser

/**
 * Runs the close action stored in the download layout's tag and detaches the layout.
 */
internal class OverlayRemover (
    private val owner: MainActivity
) : Runnable {
    override fun run() {
        (owner.downloadLayout!!.tag as Runnable).run()
        owner.downloadLayout!!.removeAllViews()
        owner.rootLayout!!.removeView(owner.downloadLayout)
        owner.overlayLayout = null
        owner.downloadPanel = null
        owner.dialogLayout = null
    }
}
