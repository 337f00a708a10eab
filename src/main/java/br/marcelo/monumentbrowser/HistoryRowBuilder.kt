/*
 * Builds two views for one folder section of the activity's history list: a collapsed row, and an
 * expanded section whose header holds copies of the row's arrow and icon and a title. Click and
 * long-click listeners link the two views, and both are added only when getHistoryList() is not
 * null. Any exception is swallowed, so a failure can leave a partly built section.
 */
package br.marcelo.monumentbrowser

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import br.marcelu.monumentbrowser.R
import com.weldedex.ui.Metrics
import com.weldedex.ui.StyledTextView
import com.weldedex.ui.TouchableLayout
import java.io.File

internal class HistoryRowBuilder(
    @JvmField val owner: HistoryLoadRunnable,
    private val nameProvider: () -> String,
    @JvmField val file: File
) : Runnable {

  override fun run() {
    try {

      val outerLayout = PageTileLayout(owner.activity)
      outerLayout.setBackgroundResource(R.drawable.pressed_effect_cyan)
      outerLayout.orientation = LinearLayout.HORIZONTAL
      outerLayout.gravity = Gravity.CENTER_VERTICAL
      outerLayout.setPadding(Metrics.largeSpacing, Metrics.mediumSpacing, 0, Metrics.mediumSpacing)

      val arrowTextView = StyledTextView(owner.activity, -16070706)
      arrowTextView.text = "\ue8b5"
      arrowTextView.typeface = Metrics.iconTypeface
      arrowTextView.setPadding(Metrics.largeSpacing, 0, Metrics.mediumSpacing, 0)
      outerLayout.addView(arrowTextView)
      val folderIcon = StyledTextView(owner.activity, ThemeColors.getTextColor())
      folderIcon.textSize = 18.0f
      folderIcon.text = "\ue5cf"
      folderIcon.typeface = Metrics.iconTypeface
      folderIcon.setPadding(0, 0, Metrics.mediumSpacing, 0)
      outerLayout.addView(folderIcon)
      // The collapsed row starts hidden, so the expanded section is what appears first.
      outerLayout.visibility = View.GONE
      if (owner.activity.getHistoryList() != null) {
        owner.activity.getHistoryList()!!.addView(outerLayout)
      }

      val folderContentLayout = owner.activity.getSectionLayout()
      val params = folderContentLayout.layoutParams as LinearLayout.LayoutParams
      params.setMargins(0, Metrics.mediumSpacing, 0, Metrics.mediumSpacing)
      folderContentLayout.background.alpha = 150
      // nameProvider is called once here. Both title views are fixed to owner.width so the row and
      // the header line up.
      val headerLayout = TouchableLayout(nameProvider(), owner.activity, R.drawable.pressed_effect_cyan)
      headerLayout.setPadding(Metrics.largeSpacing, Metrics.mediumSpacing, 0, Metrics.mediumSpacing)
      headerLayout.orientation = LinearLayout.HORIZONTAL
      headerLayout.gravity = Gravity.CENTER_VERTICAL
      headerLayout.titleView.maxWidth = owner.width
      headerLayout.titleView.minimumWidth = owner.width
      val clonedTitle = headerLayout.titleView.copy()
      clonedTitle.maxWidth = owner.width
      clonedTitle.minimumWidth = owner.width
      // Index 1 places the cloned title between the arrow (0) and the folder icon in the collapsed
      // row.
      outerLayout.addView(clonedTitle, 1)
      // Copies are used because the originals already belong to outerLayout, and an Android view
      // can have only one parent.
      headerLayout.addView(arrowTextView.copy(), 0)
      headerLayout.addView(folderIcon.copy(), 2)
      // This runs after the copy on the line above was taken, so only the collapsed row's icon
      // gets this glyph and the header keeps the earlier one.
      folderIcon.text = "\ue5ce"
      folderContentLayout.addView(headerLayout)

      headerLayout.setOnClickListener(SectionExpandClickListener(this, outerLayout, headerLayout, folderContentLayout))
      outerLayout.setOnClickListener(SectionCollapseClickListener(outerLayout, headerLayout, folderContentLayout))
      outerLayout.setOnLongClickListener(SectionLongClickListener(this, outerLayout, folderContentLayout))
      headerLayout.setOnLongClickListener(ItemLongClickListener(this, folderContentLayout, headerLayout))

      // The section starts transparent and 320 pixels to the right, then slides to x 0 and fades
      // in once it is added. If the history list is null, it is never added or animated.
      folderContentLayout.alpha = 0.0f
      folderContentLayout.x = 320.0f
      if (owner.activity.getHistoryList() != null) {
        owner.activity.getHistoryList()!!.addView(folderContentLayout)
        folderContentLayout.animate().x(0.0f).alpha(1.0f).start()
      }
    } catch (e: Exception) {
      // silencioso
    }
  }
}
