/*
 * Slides both bars below the screen, fades the overlay and hides it when the fade ends, removes
 * itself from the back handlers, saves the edited text on a new thread, and hides the soft
 * keyboard.
 */
package br.marcelo.monumentbrowser

import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import com.weldedex.ui.Metrics
import com.weldedex.ui.StyledTextView
import java.io.File
import kotlin.jvm.internal.Ref

class SearchDismissRunnable(@JvmField val activity: MainActivity,
                            private val topBar: StyledTextView, private val bottomBar: RelativeLayout,
                            @JvmField val overlay: RelativeLayout,
                            private val searchInput: EditText,
                            val urlRef: Ref.ObjectRef<File>,
                            val showResult: Boolean)
: Runnable {

  override fun run() {
    // Setting y to the screen height puts each bar's top edge at the bottom of the screen, out of
    // view.
    topBar.animate().y(activity.getScreenHeight().toFloat()).setDuration(BrowserTab.animDuration.toLong()).start()
    bottomBar.animate().y(activity.getScreenHeight().toFloat()).setDuration(BrowserTab.animDuration.toLong()).start()
    overlay.animate().alpha(0.0f).setDuration(BrowserTab.animDuration.toLong()).withEndAction(HideOverlayRunnable(this)).start()
    // Drops itself from Metrics.backHandlers.
    Metrics.backHandlers.remove(this)
    val listText = searchInput.text.toString()
    // The text is read here, on the calling thread, and WriteListRunnable writes it to urlRef's
    // file on its own thread.
    Thread(WriteListRunnable(this, listText)).start()
    val imm = activity.getSystemService("input_method") as InputMethodManager
    imm.hideSoftInputFromWindow(searchInput.windowToken, 0)
  }
}
