/*
 * Submits the home screen address input. A non-empty query opens in a new tab, hides the home
 * screen and closes the keyboard. The text then goes to TabFinishedService to be saved as a
 * suggestion, and the input is cleared.
 */
package br.marcelo.monumentbrowser

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import br.marcelo.monumentbrowser.downloadService.TabFinishedService

internal class HomeSearchSubmitListener(
    private val parent: SearchBoxSetup
) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        val autoCompleteInput = parent.parent.activity.urlInput!!
        val queryText: String = autoCompleteInput.text.toString()
        // Empty input consumes the action without doing anything, so the keyboard stays open and
        // no service starts.
        if (queryText.isEmpty()) return true
        parent.parent.activity.openUrlInNewTab(queryText)
        parent.parent.activity.hideHomeScreen(null)
        val imm = v!!.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
        try {
            val saveIntent = Intent(parent.parent.activity, TabFinishedService::class.java)
            saveIntent.action = ActionNames.ACTION_SAVE_SUGGESTION
            // The text is read again from urlInput rather than taken from queryText, so this works
            // only because the field is cleared after the intent is built.
            saveIntent.putExtra(IntentExtras.EXTRA_URL, parent.parent.activity.urlInput!!.text.toString())
            // A failure to start the service is ignored, and the input is still cleared below.
            parent.parent.activity.startService(saveIntent)
        } catch (e: Exception) {
            // Ignored
        }
        parent.parent.activity.urlInput!!.setText("")
        // Returning true marks the action as handled for every actionId.
        return true
    }
}
