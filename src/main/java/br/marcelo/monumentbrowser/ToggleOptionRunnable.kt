/*
 * Each run flips the switch state of the OptionRow held as the holder's view.
 */
package br.marcelo.monumentbrowser

import android.view.View
import com.weldedex.ui.OptionRow
import com.weldedex.ui.RunnableHolder

class ToggleOptionRunnable(private val option: OptionRow, view: View) : RunnableHolder(view) {

    override fun run() {
        val holder = view as OptionRow
        holder.setSwitchChecked(!holder.isSwitchChecked())
    }
}
