package br.marcelo.monumentbrowser

import android.view.View
import com.weldedex.ui.OptionRow
import com.weldedex.ui.RunnableHolder

/**
 * Same behaviour as ToggleOptionRunnable; option is unused and the held view is flipped.
 */
class ToggleOptionRunnableAlt(private val option: OptionRow, view: View) : RunnableHolder(view) {

    override fun run() {
        // Throws if the held view is not an OptionRow.
        val holder = view as OptionRow
        holder.setSwitchChecked(!holder.isSwitchChecked())
    }
}
