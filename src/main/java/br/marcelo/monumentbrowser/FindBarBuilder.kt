/*
 * Builds a find-in-page toolbar over the current tab when run, after first dismissing the dialog
 * that triggered it. A single FindBarState object carries the tab, the toolbar, the search box,
 * the previous and next buttons and the match counter. The same object is handed to every helper
 * wired up here: the text watcher, the click listeners, the editor action listener, the back-press
 * closer and the web view's find listener. As a result, they all read and update the same views.
 */
package br.marcelo.monumentbrowser

import android.graphics.Typeface
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import br.marcelu.monumentbrowser.R
import com.weldedex.ui.DialogView
import com.weldedex.ui.Metrics
import com.weldedex.ui.RunnableHolder

/**
 * Dismisses the given dialog and attaches a find-in-page toolbar (search box,
 * previous/next buttons and a match counter) to the tab.
 */
internal class FindBarBuilder(
    private val tabHost: AddressBar,
    view: View,
    private val callback: DialogView
) : RunnableHolder(view) {

    public override fun run() {
        // The dialog is dismissed before the toolbar is built, so the two are never on screen
        // together.
        callback.dismiss()
        val state = FindBarState()
        val tab = tabHost.tab
        state.tab = tab
        val buttonSize = Metrics.dp(38)
        // A value of -1 is MATCH_PARENT in both directions, so the toolbar fills the address bar
        // it is added to.
        val toolbarParams = RelativeLayout.LayoutParams(-1, -1)
        state.toolbar = RelativeLayout(tab.activity)
        Metrics.views.applyCorners(state.toolbar, 10f)
        // 21 is CENTER_VERTICAL (16) combined with RIGHT (5).
        state.toolbar.gravity = 21
        state.toolbar.layoutParams = toolbarParams
        state.toolbar.setPadding(Metrics.mediumSpacing, 0, Metrics.mediumSpacing, 0)
        val palette = ThemeColors.colorPalette
        state.toolbar.setBackgroundColor(palette[tab.theme][ThemeColors.menuIndex])
        val statsWidth = Metrics.dp(70)
        val statsParams = RelativeLayout.LayoutParams(statsWidth, buttonSize)
        // Rule 11 is ALIGN_PARENT_RIGHT, and the three right-side widgets are spaced apart only by
        // their right margins. The counter's right margin is 90dp and its width is 70dp, so it
        // spans 90dp to 160dp from the right edge. The previous button spans 50dp to 88dp, and the
        // next button sits mediumSpacing from the edge.
        statsParams.setMargins(0, Metrics.smallSpacing, Metrics.dp(90), Metrics.smallSpacing)
        statsParams.addRule(11)
        val prevParams = RelativeLayout.LayoutParams(buttonSize, buttonSize)
        val gap = Metrics.smallSpacing
        prevParams.setMargins(gap, gap, Metrics.dp(50), Metrics.smallSpacing)
        prevParams.addRule(11)
        val nextParams = RelativeLayout.LayoutParams(buttonSize, buttonSize)
        val gap1 = Metrics.smallSpacing
        nextParams.setMargins(gap1, gap1, Metrics.mediumSpacing, Metrics.smallSpacing)
        nextParams.addRule(11)
        val urlParams = RelativeLayout.LayoutParams(-1, buttonSize)
        // The 160dp right margin stops the search box where the counter begins.
        urlParams.setMargins(Metrics.mediumSpacing, Metrics.smallSpacing, Metrics.dp(160), Metrics.smallSpacing)
        state.searchBox = EditText(tab.activity)
        state.searchBox.textSize = 13.8f
        state.searchBox.setSingleLine()
        state.searchBox.setSelectAllOnFocus(true)
        val builder = StringBuilder()
        state.searchBox.hint = builder.append(tab.activity.getString(R.string.find_in_page)).append("...").toString()
        state.searchBox.layoutParams = urlParams
        state.searchBox.gravity = 16
        // 6 is IME_ACTION_DONE, so the keyboard shows a Done action that FindBoxActionListener
        // receives.
        state.searchBox.imeOptions = 6
        state.searchBox.setPadding(Metrics.mediumSpacing, 0, Metrics.mediumSpacing, 0)
        // The flag 16 is OR-ed into the existing input type rather than replacing it.
        state.searchBox.setInputType(state.searchBox.inputType or 16)
        state.searchBox.setTextColor(ThemeColors.getTextColor())
        val drawables = ThemeColors.drawablePalettes
        state.searchBox.setBackgroundResource(drawables[tab.theme][ThemeColors.addressBarIndex])
        state.searchBox.addTextChangedListener(FindBoxTextWatcher(state))
        state.toolbar.addView(state.searchBox)
        state.prev = TextView(tab.activity)
        state.prev.textSize = 19f
        state.prev.text = "\ue408"
        Metrics.views.addWord(state.prev, tab.activity.getString(R.string.previous))
        state.prev.typeface = Metrics.iconTypeface
        state.prev.layoutParams = prevParams
        state.prev.gravity = 16
        state.prev.setBackgroundResource(R.drawable.pressed_effect_round)
        state.prev.textAlignment = 4
        state.prev.setTextColor(ThemeColors.getTextColor())
        state.toolbar.addView(state.prev)
        state.next = TextView(tab.activity)
        state.next.textSize = 19f
        state.next.text = "\ue409"
        Metrics.views.addWord(state.next, tab.activity.getString(R.string.next))
        state.next.typeface = Metrics.iconTypeface
        state.next.layoutParams = nextParams
        state.next.gravity = 16
        state.next.setBackgroundResource(R.drawable.pressed_effect_round)
        state.next.textAlignment = 4
        state.next.setTextColor(ThemeColors.getTextColor())
        state.toolbar.addView(state.next)
        state.stats = TextView(tab.activity)
        // The counter starts at zero matches until FindResultListener reports results.
        state.stats.text = "0 / 0"
        state.stats.textSize = 13f
        state.stats.layoutParams = statsParams
        state.stats.typeface = Typeface.create(AppConstants.FONT_FAMILY_LIGHT, 0)
        state.stats.gravity = 17
        state.stats.textAlignment = 4
        state.stats.setTextColor(ThemeColors.getTextColor())
        state.toolbar.addView(state.stats)
        val listener = FindBarCloser(state)
        // This is registered so that a back press can close the find bar through FindBarCloser.
        Metrics.backHandlers.add(listener)
        tab.addressBar.addView(state.toolbar)
        state.toolbar.setOnClickListener(NoOpClickListener.instance)
        state.prev.setOnClickListener(PrevClickListener(state))
        state.next.setOnClickListener(NextClickListener(state))
        state.searchBox.setOnEditorActionListener(FindBoxActionListener(state))
        // Match results from the web view arrive through this listener, which shares the same
        // state as the buttons.
        tab.webView.setFindListener(FindResultListener(state))
        // Focus is requested before showSoftInput, because the keyboard attaches to the focused
        // search box.
        state.searchBox.requestFocus()
        val manager = tab.activity.getSystemService("input_method") as InputMethodManager
        if (manager == null) return
        manager.showSoftInput(state.searchBox, 0)
    }
}
