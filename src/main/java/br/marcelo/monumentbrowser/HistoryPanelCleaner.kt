/*
 * Tears down the history panel: removes mediaInspector from rootLayout, empties historyScroll's
 * first child, historyScroll and mediaInspector, drops its background, then clears the activity's
 * scroll and section references.
 */
package br.marcelo.monumentbrowser

import android.view.ViewGroup

/**
 * Detaches and empties the history panel.
 */
internal class HistoryPanelCleaner (
    private val owner: MainActivity
) : Runnable {
    override fun run() {
        // Any exception, such as a null field or a first child that is not a ViewGroup, stops the
        // teardown at that step and is swallowed, leaving the later steps undone.
        try {
            owner.rootLayout!!.removeView(owner.mediaInspector)
            val historyInner = owner.historyScroll!!.getChildAt(0) as ViewGroup
            historyInner.removeAllViews()
            owner.historyScroll!!.removeAllViews()
            owner.mediaInspector!!.removeAllViews()
            owner.mediaInspector!!.background = null
            owner.setHistoryScroll(null)
            owner.setHistoryScroll(null)
            owner.sectionLayout = null
        } catch (e: Exception) {
            // Ignored
        }
    }
}
