/*
 * Tears down the settings panel: clears the panel's background, detaches its scroll container from
 * the root layout, and empties the nested scroll, horizontal row and panel. It then drops the
 * activity's references to both.
 */
package br.marcelo.monumentbrowser

import android.view.ViewGroup

class ClearScrollViewTask(private val activity: MainActivity) : Runnable {

    override fun run() {
        try {
            val menuBtn = activity.getSettingsPanel()!!
            menuBtn.setBackground(null)
            activity.getRootLayout()!!.removeView(activity.getSettingsPanelScroll()!!)

            val scroll = activity.getSettingsPanelScroll()!!.getChildAt(0) as ViewGroup
            val horizontal = scroll.getChildAt(0) as ViewGroup
            horizontal.removeAllViews()
            scroll.removeAllViews()
            activity.getSettingsPanelScroll()!!.removeAllViews()
            activity.getSettingsPanel()!!.removeAllViews()
        } catch (ignored: Exception) {
        }

        // These run even when the teardown above threw partway, so the activity's panel and scroll
        // references are released either way.
        activity.setSettingsPanel(null)
        activity.setSettingsPanelScroll(null)
    }
}
