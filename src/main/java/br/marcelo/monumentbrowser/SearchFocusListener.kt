package br.marcelo.monumentbrowser

import android.view.View

/** Sets up the address bar suggestions whenever its focus changes. */
internal class SearchFocusListener(
    private val parent: SearchBoxSetup
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val autoCompleteInput = parent.parent.activity.urlInput!!
        // The adapter is created lazily on the first focus change and reused afterwards. This
        // assumes any existing adapter is a SearchCompletionAdapter.
        val searchAdapter: SearchCompletionAdapter =
            if (autoCompleteInput.adapter == null) {
                val newAdapter = SearchCompletionAdapter(parent.parent.activity)
                parent.parent.activity.urlInput!!.setAdapter(newAdapter)
                newAdapter
            } else {
                parent.parent.activity.urlInput!!.getAdapter() as SearchCompletionAdapter
            }
        // A threshold of 1 shows suggestions after the first typed character.
        parent.parent.activity.urlInput!!.threshold = 1
        // The dropdown is 85% of thumbnailSize. For example, 400 gives 400 - 60 = 340.
        parent.parent.activity.urlInput!!.dropDownWidth =
            (parent.parent.activity.screenWidth -
                (parent.parent.activity.screenWidth * 0.15).toInt())
        parent.parent.activity.urlInput!!.setDropDownBackgroundResource(
            ThemeColors.drawablePalettes[ThemeColors.currentTheme][ThemeColors.dropdownIndex]
        )
        // Recent searches load on gaining focus, and the list is emptied on losing it.
        if (hasFocus) {
            searchAdapter.refresh()
        } else {
            searchAdapter.clear()
        }
    }
}
