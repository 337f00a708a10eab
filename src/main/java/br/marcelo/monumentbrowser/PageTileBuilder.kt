/*
 * The tile is a horizontal layout holding a 50 dp square and then a vertical wrapper with the
 * title, capped at two lines. The square is either an ImageView filled by IconLoadRunnable on a
 * separate thread or a label showing the title's first letter. Both listeners receive this
 * builder, so they reach the folder, the files and the URL through its fields.
 */
package br.marcelo.monumentbrowser

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import br.marcelu.monumentbrowser.R
import com.weldedex.ui.Metrics
import com.weldedex.ui.StyledTextView
import java.io.File

/**
 * Builds one page tile (icon or initial letter, then the title) and appends it to the activity's
 * saved pages list, so it must run on the UI thread.
 */
internal class PageTileBuilder(
    @JvmField val activity: MainActivity,
    @JvmField val iconFile: File,
    @JvmField val title: String,
    @JvmField val folder: File,
    @JvmField val titleFile: File,
    @JvmField val urlFile: File,
    @JvmField val url: String
) : Runnable {
    override fun run() {
        // -1 and -2 are LayoutParams.MATCH_PARENT and WRAP_CONTENT.
        val matchParent = -1
        val layoutParams = LayoutParams(matchParent, -2)
        val margin = Metrics.mediumSpacing
        val endMargin = Metrics.mediumSpacing
        layoutParams.setMargins(margin, margin, endMargin, endMargin)
        val tileLayout = PageTileLayout(activity)
        // 16 is Gravity.CENTER_VERTICAL and orientation 0 is HORIZONTAL.
        tileLayout.gravity = 16
        tileLayout.orientation = 0
        tileLayout.layoutParams = layoutParams
        // Only the file length is checked: 15 bytes or fewer selects the letter fallback, and 16
        // or more selects the image path.
        if (iconFile.length() > 15) {
            val iconView = ImageView(activity)
            val size = Metrics.dp(50)
            iconView.minimumWidth = size
            iconView.minimumHeight = size
            Metrics.views.setElevation(iconView, 5f)
            iconView.setBackgroundResource(R.drawable.border)
            val iconParams = LayoutParams(iconView.minimumWidth, iconView.minimumHeight)
            val padding = Metrics.smallSpacing
            iconParams.setMargins(padding, padding, padding, padding)
            iconView.layoutParams = iconParams
            tileLayout.addView(iconView)
            // The ImageView is added empty, and the icon is read off the UI thread, so the tile
            // appears before its image.
            val loadRunnable = IconLoadRunnable(this, iconView)
            Thread(loadRunnable).start()
        } else {
            // No usable page file: show the first letter of the title instead
            val label = StyledTextView.createLabel(activity)
            // Requires a non-empty title, because title[0] throws on an empty string.
            label.text = "${title[0]}"
            val size = Metrics.dp(50)
            label.minimumWidth = size
            label.minimumHeight = size
            Metrics.views.setElevation(label, 5f)
            val params = LayoutParams(label.minimumWidth, label.minimumHeight)
            val padding = Metrics.smallSpacing
            params.setMargins(padding, padding, padding, padding)
            label.layoutParams = params
            tileLayout.addView(label)
        }
        val wrapper = LinearLayout(activity)
        wrapper.gravity = 16
        // Orientation 1 is VERTICAL, so the title sits in a column beside the icon.
        wrapper.orientation = 1
        wrapper.layoutParams = LayoutParams(matchParent, -2)
        // These are the same LayoutParams object assigned just above, fetched back to add a start
        // margin.
        val textParams = wrapper.layoutParams as LayoutParams
        textParams.setMargins(Metrics.mediumSpacing, 0, 0, 0)
        val titleView = StyledTextView(activity, title, ThemeColors.getTextColor(), 15f, 1f)
        titleView.maxLines = 2
        wrapper.addView(titleView)
        tileLayout.addView(wrapper)
        val padding = Metrics.mediumSpacing
        val bottomPadding = Metrics.mediumSpacing
        tileLayout.setPadding(padding, padding, bottomPadding, bottomPadding)
        val themeVariant = ThemeColors.currentTheme
        val themeId = ThemeColors.solidIndex
        // The background comes from the palette table, with the row set by the current theme and
        // the column by solidIndex.
        tileLayout.setBackgroundResource(ThemeColors.drawablePalettes[themeVariant][themeId])
        val pressedBg = tileLayout.background
        // An alpha of 230 out of 255 leaves the themed background slightly translucent.
        pressedBg.alpha = 230
        tileLayout.setOnClickListener(OpenSavedPageClickListener(this))
        tileLayout.setOnLongClickListener(PageTileLongClickListener(this, tileLayout))
        // Throws if the saved pages list has not been created yet.
        activity.savedPagesList!!.addView(tileLayout)
    }
}
