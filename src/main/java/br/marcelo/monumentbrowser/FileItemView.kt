/*
 * Renders one row of the downloads list. With a null file it builds a header block: a URL field
 * with open and delete buttons, followed by the progress views of active downloads. With a file it
 * shows a thumbnail or icon, the name, and a size-and-date line. The owning DownloadsAdapter
 * supplies layout params, item width and the column value. showFile resets listeners and children
 * first, so one instance can be refilled with different content. Clicks and long-clicks go to
 * listener classes that receive this view and the file, and thumbnail loading runs on a separate
 * thread.
 */
package br.marcelo.monumentbrowser

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import br.marcelu.monumentbrowser.R
import com.weldedex.ui.Metrics
import com.weldedex.ui.OptionRow
import com.weldedex.ui.StyledTextView
import java.io.File
import java.util.Calendar
import java.util.Date

class FileItemView(
    @JvmField val owner: DownloadsAdapter,
    val xcontext: MainActivity
) : PageTileLayout(xcontext) {

    fun getActivity(): MainActivity = xcontext

    fun showFile(file: File?) {
        // Listeners, children and layout are cleared first, so nothing from a previous call, such
        // as a file's click handler, survives into the new content.
        this.setOnClickListener(null)
        this.setOnLongClickListener(null)
        this.removeAllViews()
        this.requestLayout()

        if (file == null) {
            this.setOrientation(LinearLayout.VERTICAL)
            // maxHeight is twice smallGap and is both the button side and the space reserved for
            // buttons. With smallGap of 10px, each button is 20x20px and the row is mediumSpacing
            // + 20px tall.
            val maxHeight = Metrics.smallGap * 2
            this.setLayoutParams(LinearLayout.LayoutParams(-1, -2))
            // A null adapter title picks the downloads heading; any non-null title picks the
            // archives heading.
            val label = if (owner.getTitle() == null) {
                xcontext.getString(R.string.downloads)
            } else {
                xcontext.getString(R.string.archives)
            }
            val sectionHeader = xcontext.addSectionHeader(label, this)
            val linearParams = RelativeLayout.LayoutParams(-1, Metrics.mediumSpacing + maxHeight)
            linearParams.setMargins(0, Metrics.smallGap, 0, maxHeight)
            val rowLayout = RelativeLayout(xcontext)
            rowLayout.setGravity(16)
            rowLayout.setLayoutParams(linearParams)
            val linearParams2 = RelativeLayout.LayoutParams(-1, maxHeight)
            // With maxHeight 20 and smallSpacing 4, the field ends 24px from the row's right edge.
            // The open button then spans 44 to 24px from the right, sitting inside the field's
            // end. The right padding of mediumSpacing + maxHeight keeps typed text from running
            // under it.
            linearParams2.setMargins(
                Metrics.smallGap,
                Metrics.smallSpacing,
                Metrics.smallSpacing + maxHeight,
                Metrics.smallSpacing
            )
            val urlEditText = EditText(xcontext)
            urlEditText.setTextSize(13.8f)
            Metrics.views.setElevation(urlEditText, 5.0f)
            urlEditText.setSingleLine()
            urlEditText.setSelectAllOnFocus(true)
            urlEditText.setHint(getContext().getString(R.string.URL))
            urlEditText.setLayoutParams(linearParams2)
            urlEditText.setGravity(16)
            // 6 is EditorInfo.IME_ACTION_DONE, so the keyboard offers a done action.
            urlEditText.setImeOptions(6)
            urlEditText.setPadding(Metrics.mediumSpacing, 0, Metrics.mediumSpacing + maxHeight, 0)
            // OR-ing in 16 (TYPE_TEXT_VARIATION_URI) keeps the existing text class and requests a
            // URL-style keyboard.
            urlEditText.setInputType(urlEditText.getInputType() or 16)
            val openButton = OptionRow(58298, 20.0f, 0, xcontext)
            openButton.addWord(xcontext.getString(R.string.open_link))
            openButton.setLayoutParams(
                RelativeLayout.LayoutParams(maxHeight, maxHeight).apply {
                    setMargins(Metrics.smallSpacing, Metrics.smallSpacing, maxHeight + Metrics.smallSpacing, Metrics.smallSpacing)
                    // Rule 11 is ALIGN_PARENT_RIGHT. The large right margin shifts this button
                    // left of the delete button.
                    addRule(11)
                }
            )
            openButton.setGravity(17)
            Metrics.views.setElevation(openButton, 6.0f)
            openButton.setTextColor(-16215841)
            val bg1 = GradientDrawable()
            bg1.setColor(ThemeColors.getIconColor())
            bg1.setCornerRadius(Metrics.dpToPx(40.0f))
            urlEditText.setBackground(bg1)
            rowLayout.addView(urlEditText)
            rowLayout.addView(openButton)
            val deleteButton = OptionRow(59506, 20.0f, 0, xcontext)
            deleteButton.addWord(xcontext.getString(R.string.delete_file))
            deleteButton.setLayoutParams(
                RelativeLayout.LayoutParams(maxHeight, maxHeight).apply {
                    setMargins(Metrics.smallSpacing, Metrics.smallSpacing, Metrics.smallSpacing, Metrics.smallSpacing)
                    // With only smallSpacing on the right, the delete button sits at the row's
                    // right edge, 24 to 4px from the right in the example above.
                    addRule(11)
                }
            )
            deleteButton.setGravity(17)
            Metrics.views.setElevation(deleteButton, 6.0f)
            deleteButton.setTextColor(-16215841)
            rowLayout.addView(deleteButton)
            this.addView(rowLayout)
            deleteButton.setOnClickListener(DeleteAllClickListener(this))
            openButton.setOnClickListener(UrlSubmitClickListener(this, urlEditText))
            urlEditText.setOnEditorActionListener(EditorActionListener(openButton))
            val labelParams = sectionHeader.getLayoutParams() as LinearLayout.LayoutParams
            // The header's top and bottom margins take owner.getColumns() as a pixel value, while
            // the sides use mediumSpacing.
            labelParams.setMargins(
                Metrics.mediumSpacing,
                owner.getColumns(),
                Metrics.mediumSpacing,
                owner.getColumns()
            )
            sectionHeader.requestLayout()
            // Each active download's progressContainer is moved into this header. A View can have
            // only one parent, so the container is first detached. Its old parent is also emptied,
            // because addView would otherwise throw IllegalStateException.
            val downloadList = DownloadUtils.downloadList as ArrayList<DownloadNotifier>?
            if (downloadList != null) {
                try {
                    for (downloadTask in downloadList) {
                        try {
                            val container = downloadTask.progressContainer
                            val parent = container.getParent()
                            if (parent != null) {
                                (parent as ViewGroup).removeView(downloadTask.progressContainer)
                                (parent as ViewGroup).removeAllViews()
                            }
                        } catch (e: Exception) {
                            // A failure while detaching is only logged, and the container is still
                            // added below.
                            e.printStackTrace()
                        }
                        // resumeAction, when set, runs before the container is attached here.
                        downloadTask.resumeAction?.run()
                        this.addView(downloadTask.progressContainer)
                    }
                } catch (e: Exception) {
                    // An exception from addView or resumeAction ends the loop, so the remaining
                    // downloads are not shown.
                    e.printStackTrace()
                }
            }
            // Clearing the background removes the pressed effect that an earlier file row may have
            // set on this reused view.
            this.setBackground(null)
        } else {
            this.setOrientation(LinearLayout.HORIZONTAL)
            this.setGravity(16)
            this.setLayoutParams(owner.getLandscapeParams())
            // A non-zero media type gets a cropped preview loaded into mediaView on a new thread.
            // Zero falls through to a round icon label instead.
            val mediaType = MainActivity.getMediaType(file)
            if (mediaType != 0) {
                val mediaView = ImageView(xcontext)
                mediaView.setMinimumWidth(owner.getItemWidth())
                // The height copies the width, so the preview is at least a square of getItemWidth
                // pixels.
                mediaView.setMinimumHeight(mediaView.getMinimumWidth())
                mediaView.setLayoutParams(owner.getPortraitParams())
                mediaView.setScaleType(ImageView.ScaleType.CENTER_CROP)
                Metrics.views.setElevation(
                    mediaView,
                    Metrics.dpToPx(15.0f)
                )
                // Index 0 places the preview before the info column added later.
                this.addView(mediaView, 0)
                Thread(LoadThumbRunnable(this, file, mediaType, mediaView)).start()
            } else {
                val typeLabel = StyledTextView.createLabel(xcontext)
                typeLabel.setTextSize(28.0f)
                typeLabel.setTypeface(Metrics.iconTypeface)
                typeLabel.setLayoutParams(owner.getPortraitParams())
                typeLabel.setMinimumWidth(owner.getItemWidth())
                typeLabel.setMinimumHeight(typeLabel.getMinimumWidth())
                val bg2 = GradientDrawable()
                bg2.setColor(
                    ThemeColors.colorPalette[ThemeColors.currentTheme][ThemeColors.menuIndex]
                )
                bg2.setCornerRadius(Metrics.dpToPx(50.0f))
                typeLabel.setBackground(bg2)
                Metrics.views.setElevation(
                    typeLabel,
                    Metrics.dpToPx(15.0f)
                )
                var typeColor: Int
                if (mediaType == 2) {
                    typeLabel.setText("\ue404")
                    typeColor = -65536
                } else {
                    typeLabel.setText("\ue24d")
                    typeColor = -16229698
                }
                typeLabel.setTextColor(typeColor)
                this.addView(typeLabel, 0)
            }
            val calendar = Calendar.getInstance()
            // The calendar is set from lastModified and supplies the weekday, month, day and year
            // shown below.
            calendar.setTime(Date(file.lastModified()))
            val infoLayout = LinearLayout(xcontext)
            infoLayout.setOrientation(LinearLayout.VERTICAL)
            val fileName = StyledTextView(xcontext)
            fileName.setText(file.getName())
            fileName.setMaxLines(1)
            fileName.setEllipsize(TextUtils.TruncateAt.END)
            fileName.setTextColor(ThemeColors.getTextColor())
            fileName.setPadding(Metrics.mediumSpacing, Metrics.mediumSpacing, Metrics.mediumSpacing, Metrics.smallSpacing)
            infoLayout.addView(fileName)
            val fileMeta = StyledTextView(xcontext)
            // The meta line reads "<size> <weekday> - <month> <day> <year>"; get(5) is
            // DAY_OF_MONTH and get(1) is YEAR.
            fileMeta.setText(
                DownloadUtils.formatBytes(file.length()) + " " + MainActivity.getWeekdayName(calendar) + " - " +
                    MainActivity.getMonthName(calendar) + " " +
                    calendar.get(5) + " " + calendar.get(1)
            )
            fileMeta.setTextSize(13.5f)
            fileMeta.setAlpha(0.8f)
            fileMeta.setMaxLines(1)
            fileMeta.setEllipsize(TextUtils.TruncateAt.END)
            fileMeta.setTextColor(ThemeColors.getTextColor())
            fileMeta.setPadding(
                Metrics.mediumSpacing, 0, Metrics.mediumSpacing, Metrics.mediumSpacing
            )
            infoLayout.addView(fileMeta)
            // A tap and a long press each get a listener bound to this view and this file. The
            // long press also receives infoLayout.
            this.setOnClickListener(BackupItemClickListener(this, file))
            this.setOnLongClickListener(FileLongClickListener(this, file, infoLayout))
            this.addView(infoLayout)
            this.setBackgroundResource(R.drawable.pressed_effect_cyan)
            // An alpha of 220 out of 255 leaves the pressed-effect background about 86 percent
            // opaque.
            this.getBackground().setAlpha(220)
        }
    }

    /**
     * Left empty, so calls to clearAnimation on this row do nothing and any running animation
     * continues.
     */
    override fun clearAnimation() {}
}
