/*
 * When the overlay's closing animation ends, resets the ClickTracker instance and removes
 * overlayLayout from rootLayout. It empties bottomScroll's inner LinearLayout and the containers,
 * then clears the history tag and the header, scroll and list references.
 */
package br.marcelo.monumentbrowser

import android.view.animation.Animation
import android.widget.LinearLayout

class OverlayAnimationListener internal constructor(
    private val activity: MainActivity
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        ClickTracker.Companion.instance.reset()
        activity.rootLayout!!.removeView(activity.overlayLayout)
        // There is no catch here, so a missing first child, or one that is not a LinearLayout,
        // throws out of onAnimationEnd.
        val innerContent = activity.bottomScroll!!.getChildAt(0) as LinearLayout
        innerContent.removeAllViews()
        activity.bottomScroll!!.removeAllViews()
        activity.overlayLayout!!.removeAllViews()
        activity.historyList!!.tag = null
        activity.headerLayout = null
        activity.topScroll = null
        activity.listSection = null
    }
}
