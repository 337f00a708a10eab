/*
 * Removes settingsScrollPanel from rootLayout and empties settingsScroll's first child and the
 * containers. It then clears savedPagesList's tag and the page and panel references.
 */
package br.marcelo.monumentbrowser

import android.view.ViewGroup

/**
 * Detaches and empties the settings panel.
 */
internal class SettingsPanelCleaner (
    private val owner: MainActivity
) : Runnable {
    override fun run() {
        owner.rootLayout!!.removeView(owner.settingsScrollPanel)
        // There is no catch, so a null field or a first child that is not a ViewGroup throws out
        // of run().
        val settingsInner = owner.settingsScroll!!.getChildAt(0) as ViewGroup
        settingsInner.removeAllViews()
        owner.settingsScroll!!.removeAllViews()
        owner.settingsScrollPanel!!.removeAllViews()
        owner.savedPagesList!!.tag = null
        owner.pageHeader = null
        owner.pageScroll = null
        owner.settingsScrollPanel = null
    }
}
