/*
 * Builds and shows the browser's menus: the tab menu, the link context menu and the exit
 * confirmation. showTabMenu and showLinkMenu each create a container, store it in menuView and a
 * matching closer in dismissAction, and only then run a PageMenuBuilder or LinkContextMenu to fill
 * it. The option actions later call dismissAction through the builder to close the menu. Both
 * fields are overwritten by each show call, so one MenuBuilder tracks only the most recently shown
 * menu.
 */
package br.marcelo.monumentbrowser

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import br.marcelu.monumentbrowser.R
import com.weldedex.ui.DialogView
import com.weldedex.ui.Metrics
import com.weldedex.ui.OptionRow
import com.weldedex.ui.RunnableHolder
import java.util.Locale

class MenuBuilder {
    /**
     * Container that the current menu's options are built into; assigned before the options are
     * built.
     */
    var menuView: ViewGroup? = null
        private set
    /**
     * Closes whichever menu was shown last; holds IdleRunnable.instance until the first show call.
     */
    var dismissAction: Runnable = IdleRunnable.instance
        private set

    fun showTabMenu(tab: BrowserTab) {
        // May be null when nothing is loaded; resolveTitle then falls back to the address bar
        // text.
        val hitUrl: String? = tab.webView.url
        val builder = PageMenuBuilder(this, tab, hitUrl)
        // Narrow screens get a sliding overlay panel, wider ones a popup dialog
        if (tab.activity.screenWidth < Metrics.dp(620)) {
            val titleText = resolveTitle(tab, hitUrl)
            val overlay = OverlayPanel(tab.activity, 0.4f, 15f, 6)
            menuView = overlay.card as ViewGroup
            // The header shows what HostExtractor returns; the !! and the cast throw if it yields
            // null or a non-String.
            tab.activity.addSectionHeader(HostExtractor(titleText).invoke()!! as String, menuView!!).apply {
                textSize = 15f
                (layoutParams as LinearLayout.LayoutParams).setMargins(
                    Metrics.smallSpacing,
                    Metrics.smallSpacing,
                    Metrics.smallSpacing,
                    Metrics.smallSpacing
                )
                requestLayout()
            }
            // The same closer is also added to Metrics.backHandlers.
            dismissAction = OwnerPanelDismisser(overlay, overlay.wrapper, tab)
            Metrics.backHandlers.add(dismissAction)
            overlay.wrapper.setOnClickListener(DelegatingClickListener(this))
            // Giving the card its own click listener makes it consume its taps, so they do not
            // reach the wrapper's listener.
            menuView!!.setOnClickListener(NoOpClickListener.instance)
            // Runs only after menuView and dismissAction are set, because the built option actions
            // call dismissAction.
            builder.invoke()
            // Starts transparent with the wrapper pushed below the screen, then fades in while the
            // wrapper slides up to y = 0, both over BrowserTab.animDuration.
            overlay.alpha = 0f
            overlay.wrapper.y = tab.activity.screenHeight.toFloat()
            tab.activity.rootLayout!!.addView(overlay)
            overlay.animate().alpha(1f).setDuration(BrowserTab.animDuration.toLong()).start()
            overlay.wrapper.animate().y(0f).setDuration(BrowserTab.animDuration.toLong()).start()
        } else {
            val dialog = DialogView(tab.activity, tab.theme)
            menuView = dialog.container as ViewGroup
            dismissAction = PopupDismisser(dialog)
            // Theme 0 makes the popup background slightly translucent: alpha 240 of 255.
            if (ThemeColors.currentTheme == 0) {
                dialog.scrollView.background.alpha = 240
            }
            builder.invoke()
            // 300dp wide; -2 is WRAP_CONTENT, so the height follows the options.
            dialog.setSize(Metrics.dp(300), -2)
            // Anchors at the bottom when the toolbar is hidden, at the top otherwise.
            if (HostActions.isToolbarHidden()) {
                dialog.anchorBottom(false)
            } else {
                dialog.anchorTop(false)
            }
            dialog.show(tab.activity.rootLayout)
        }
    }

    /**
     * Places the menu near the last touch point, inside the tab when it floats and inside the
     * activity root otherwise.
     */
    fun showLinkMenu(
        url: String,
        linkText: String?,
        tab: BrowserTab,
        context: Context,
        result: WebView.HitTestResult,
        imageDataUrl: String?
    ) {
        val hitType = result.type
        val menu = LinkContextMenu(this, context, url, linkText, hitType, result, tab, imageDataUrl)
        val dialog = DialogView(context, tab.theme)
        menuView = dialog.container as ViewGroup
        val background = GradientDrawable().apply {
            setColor(ThemeColors.colorPalette[ThemeColors.currentTheme][ThemeColors.menuIndex])
            cornerRadius = Metrics.dpToPx(10f)
        }
        dialog.scrollView.background = background
        Metrics.views.setElevation(dialog.scrollView, 15f)
        dialog.container.setPadding(Metrics.smallSpacing, Metrics.smallSpacing, Metrics.smallSpacing, Metrics.smallSpacing)
        // The header shows what HostOrUrlExtractor returns for the URL, kept to one line.
        val titleText = HostOrUrlExtractor(url).invoke()!! as String
        tab.activity.addSectionHeader(titleText, menuView!!).apply {
            maxLines = 1
            textSize = 15f
            (layoutParams as LinearLayout.LayoutParams).setMargins(0, 0, 0, Metrics.tinySpacing)
            requestLayout()
        }
        // Set before menu.invoke so the built actions can close this dialog.
        dismissAction = DismissDialogRunnable(dialog)
        menu.invoke()
        val container: ViewGroup = (if (tab.floating) tab as ViewGroup else tab.activity.rootLayout)!!
        val w = Metrics.dp(250)
        // Height is estimated at 45dp per child, header included; five children give dp(225).
        var h = Metrics.dp(menuView!!.childCount * 45)
        val touchX = tab.webView.lastTouchX
        val touchY = tab.webView.lastTouchY
        // Keep the menu inside the container around the touch point
        if (h > container.measuredHeight) {
            // A menu taller than the container is cut to the container height minus largeSpacing.
            h = container.measuredHeight - Metrics.largeSpacing
        }
        // Only the right and bottom edges are clamped: with a 1080px container and w = 750px, maxX
        // is 330, so a touch at x = 900 gives 330 while a touch at 100 stays 100.
        val maxX = container.measuredWidth - w
        val maxY = container.measuredHeight - h
        val x = if (touchX > maxX) maxX else touchX
        val y = if (touchY > maxY) maxY else touchY
        // Both coordinates then move 20dp up and left of the clamped point.
        val offset = Metrics.dpToPx(20f)
        dialog.scrollView.x = x.toFloat() - offset
        dialog.scrollView.y = y.toFloat() - offset
        dialog.setFreePosition(true)
        dialog.setSize(w, h)
        dialog.setPadding(0, 0, 0, 0)
        // Two units above the tab so the menu draws over the page.
        Metrics.views.setElevation(dialog, Metrics.views.getElevation(tab) + 2f)
        dialog.showDimmed(container, 0.8f)
    }

    companion object {
        @JvmStatic
        fun createMenuOption(
            id: Int,
            title: String,
            context: Context,
            onclick: Runnable
        ): OptionRow {
            // Builds a standard menu row with text size 15, medium padding and a pressed-state
            // background, wrapping onclick in RunnableHolder.
            val option = OptionRow(id, title, context)
            option.setTextSize(15f)
            option.setPaddingAll(Metrics.mediumSpacing)
            option.setBackgroundResource(R.drawable.pressed_effect_combobox_popup_options)
            option.clickAction = RunnableHolder(onclick)
            return option
        }

        @JvmStatic
        fun resolveTitle(tab: BrowserTab, defaultTitle: String?): String {
            // Returns defaultTitle when it is non-null, otherwise the tab's address bar text.
            var result = defaultTitle
            if (result == null) {
                result = tab.addressBar.getUrlText()
            }
            return result
        }

        @JvmStatic
        fun showExitDialog(context: MainActivity) {
            // The switch's state is kept as whether this file exists.
            val metaFile = MainActivity.getClearExitFile()
            val optionView = OptionRow(0, context.getString(R.string.clear_data_exit), context)
            optionView.clickAction = ToggleRunnable(optionView, optionView)
            optionView.background = null
            optionView.setPadding(Metrics.mediumSpacing, Metrics.smallSpacing, Metrics.mediumSpacing, Metrics.largeSpacing)
            // The switch starts on exactly when the file exists; its two holders wrap tasks that
            // create and delete the file.
            optionView.insertSwitch(
                metaFile.exists(),
                Metrics.dp(320),
                RunnableHolder(CreateFileTask(metaFile)),
                RunnableHolder(DeleteFileTask(metaFile))
            )
            val okAction = ExitAppTask(context, optionView)
            val cancelAction = IdleRunnable.instance
            // Button labels are lowercased with the device's default locale.
            val okText = context.getString(R.string.exit).lowercase(Locale.getDefault())
            val cancelText = context.getString(R.string.cancel).lowercase(Locale.getDefault())
            DialogView.showConfirmDialog(null, null, null, okText, cancelText, okAction, cancelAction, true, context.rootLayout, optionView, 1)
        }
    }
}
