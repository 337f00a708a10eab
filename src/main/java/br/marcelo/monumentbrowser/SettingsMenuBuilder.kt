/*
 * Fills the settings list with eight OptionRow entries, each wired through RunnableHolder to a
 * Runnable that receives this builder, so the action reaches the activity and container through
 * owner. All rows share elevation 6 and wrap-content width. The first four use the cyan pressed
 * drawable with centered white titles. The last four take the theme's solid drawable and a fixed
 * color int, and they keep OptionRow's default title alignment.
 */
package br.marcelo.monumentbrowser

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import br.marcelu.monumentbrowser.R
import com.weldedex.ui.Metrics
import com.weldedex.ui.OptionRow
import com.weldedex.ui.RunnableHolder

/**
 * Adds the backup and data deletion options to the settings list.
 */
internal class SettingsMenuBuilder(
    @JvmField val owner: BuildBlockRulesListRunnable
) : Runnable {
    /**
     * Adds the rows in a fixed order. Four cyan action rows come first, then four themed deletion
     * rows, all into the container held by owner.holder, which must be a LinearLayout.
     */
    override fun run() {
        // Each row is only as wide as its content.
        val rowWidth = LayoutParams.WRAP_CONTENT
        // This single elevation value is applied to all eight rows.
        val elevation = 6f
        // Every row is built with the same 0 and 15 arguments, and only the string resource
        // differs.
        val backupOption = OptionRow(
            0,
            owner.activity.getString(R.string.backup),
            15,
            owner.activity
        )
        backupOption.setBackgroundResource(R.drawable.pressed_effect_round_cyan)
        Metrics.views.setElevation(backupOption, elevation)
        backupOption.alignTitleCenter()
        // White, for contrast on the cyan background.
        backupOption.setTextColor(Color.WHITE)
        // This assumes OptionRow already has layout params. The cast on the next line also needs
        // them to be LinearLayout.LayoutParams, or it throws ClassCastException.
        backupOption.layoutParams.width = rowWidth
        val backupPadding = backupOption.layoutParams as LayoutParams
        // Backup and restore use a small end margin and medium spacing on the other three sides.
        backupPadding.setMargins(
            Metrics.mediumSpacing,
            Metrics.mediumSpacing,
            Metrics.smallSpacing,
            Metrics.mediumSpacing
        )
        // The action receives this builder rather than the activity, so the handler reaches owner
        // through it.
        backupOption.clickAction = RunnableHolder(BackupDataPromptRunnable(this))
        (owner.holder.element as LinearLayout).addView(backupOption)
        // Restore is styled exactly like backup, and only its label and action differ.
        val restoreOption = OptionRow(
            0,
            owner.activity.getString(R.string.restore_backup),
            15,
            owner.activity
        )
        restoreOption.setBackgroundResource(R.drawable.pressed_effect_round_cyan)
        Metrics.views.setElevation(restoreOption, elevation)
        restoreOption.alignTitleCenter()
        restoreOption.setTextColor(Color.WHITE)
        restoreOption.layoutParams.width = rowWidth
        val restorePadding = restoreOption.layoutParams as LayoutParams
        restorePadding.setMargins(
            Metrics.mediumSpacing,
            Metrics.mediumSpacing,
            Metrics.smallSpacing,
            Metrics.mediumSpacing
        )
        restoreOption.clickAction = RunnableHolder(RestoreBackupRunnable(this))
        (owner.holder.element as LinearLayout).addView(restoreOption)
        val refreshOption = OptionRow(
            0,
            owner.activity.getString(R.string.refresh_speed_dial),
            15,
            owner.activity
        )
        refreshOption.setBackgroundResource(R.drawable.pressed_effect_round_cyan)
        Metrics.views.setElevation(refreshOption, elevation)
        refreshOption.alignTitleCenter()
        refreshOption.setTextColor(Color.WHITE)
        refreshOption.layoutParams.width = rowWidth
        val refreshPadding = refreshOption.layoutParams as LayoutParams
        // Refresh and policy use medium spacing on all four sides, so they sit slightly further
        // from the row that follows them.
        refreshPadding.setMargins(
            Metrics.mediumSpacing,
            Metrics.mediumSpacing,
            Metrics.mediumSpacing,
            Metrics.mediumSpacing
        )
        // The refresh row's click runs DeleteSpeedDialFileRunnable with this builder.
        refreshOption.clickAction = RunnableHolder(DeleteSpeedDialFileRunnable(this))
        (owner.holder.element as LinearLayout).addView(refreshOption)
        val policyOption = OptionRow(
            0,
            owner.activity.getString(R.string.permission_policy),
            15,
            owner.activity
        )
        policyOption.setBackgroundResource(R.drawable.pressed_effect_round_cyan)
        Metrics.views.setElevation(policyOption, elevation)
        policyOption.alignTitleCenter()
        policyOption.setTextColor(Color.WHITE)
        policyOption.layoutParams.width = rowWidth
        val policyPadding = policyOption.layoutParams as LayoutParams
        policyPadding.setMargins(
            Metrics.mediumSpacing,
            Metrics.mediumSpacing,
            Metrics.mediumSpacing,
            Metrics.mediumSpacing
        )
        // This is the last cyan row; the rows after it switch to themed backgrounds.
        policyOption.clickAction = RunnableHolder(ShowPrivacyPolicyRunnable(this))
        (owner.holder.element as LinearLayout).addView(policyOption)
        val deleteSavedPages = OptionRow(
            0,
            owner.activity.getString(R.string.delete_saved_pages),
            15,
            owner.activity
        )
        // The theme drawable is read once, when run() executes, so a later theme change does not
        // restyle these rows.
        deleteSavedPages.setBackgroundResource(
            ThemeColors.drawablePalettes[ThemeColors.currentTheme][ThemeColors.solidIndex]
        )
        Metrics.views.setElevation(deleteSavedPages, elevation)
        // The same packed ARGB color int is used for all four deletion rows.
        deleteSavedPages.setTextColor(-16070706)
        deleteSavedPages.layoutParams.width = rowWidth
        val deleteSavedPadding = deleteSavedPages.layoutParams as LayoutParams
        // The top margin is twice smallSpacing, which sets the deletion group apart from the cyan
        // rows. For example, with smallSpacing at 4 px the top margin is 8 px and the bottom
        // margin 4 px.
        deleteSavedPadding.setMargins(
            Metrics.mediumSpacing,
            Metrics.smallSpacing + Metrics.smallSpacing,
            Metrics.mediumSpacing,
            Metrics.smallSpacing
        )
        // Each deletion row opens a confirming Runnable and does not delete anything directly.
        deleteSavedPages.clickAction = RunnableHolder(ConfirmDeleteSavedPagesRunnable(this))
        (owner.holder.element as LinearLayout).addView(deleteSavedPages)
        val deleteCache = OptionRow(
            0,
            owner.activity.getString(R.string.delete_cache),
            15,
            owner.activity
        )
        deleteCache.setBackgroundResource(
            ThemeColors.drawablePalettes[ThemeColors.currentTheme][ThemeColors.solidIndex]
        )
        Metrics.views.setElevation(deleteCache, elevation)
        deleteCache.setTextColor(-16070706)
        deleteCache.layoutParams.width = rowWidth
        val deleteCachePadding = deleteCache.layoutParams as LayoutParams
        // The cache and history rows use medium start and top margins and small end and bottom
        // margins.
        deleteCachePadding.setMargins(
            Metrics.mediumSpacing,
            Metrics.mediumSpacing,
            Metrics.smallSpacing,
            Metrics.smallSpacing
        )
        deleteCache.clickAction = RunnableHolder(ClearWebDataRunnable(this))
        (owner.holder.element as LinearLayout).addView(deleteCache)
        val clearHistory = OptionRow(
            0,
            owner.activity.getString(R.string.clear_history),
            15,
            owner.activity
        )
        clearHistory.setBackgroundResource(
            ThemeColors.drawablePalettes[ThemeColors.currentTheme][ThemeColors.solidIndex]
        )
        Metrics.views.setElevation(clearHistory, elevation)
        clearHistory.setTextColor(-16070706)
        clearHistory.layoutParams.width = rowWidth
        val clearHistoryPadding = clearHistory.layoutParams as LayoutParams
        // These margins are identical to the cache row's.
        clearHistoryPadding.setMargins(
            Metrics.mediumSpacing,
            Metrics.mediumSpacing,
            Metrics.smallSpacing,
            Metrics.smallSpacing
        )
        clearHistory.clickAction = RunnableHolder(ConfirmClearHistoryRunnable(this))
        (owner.holder.element as LinearLayout).addView(clearHistory)
        val deleteCookies = OptionRow(
            0,
            owner.activity.getString(R.string.delete_cookies_cache),
            15,
            owner.activity
        )
        deleteCookies.setBackgroundResource(
            ThemeColors.drawablePalettes[ThemeColors.currentTheme][ThemeColors.solidIndex]
        )
        Metrics.views.setElevation(deleteCookies, elevation)
        deleteCookies.setTextColor(-16070706)
        deleteCookies.layoutParams.width = rowWidth
        val cookiesPadding = deleteCookies.layoutParams as LayoutParams
        // The cookie and all-data rows use medium spacing on three sides and a small bottom
        // margin.
        cookiesPadding.setMargins(
            Metrics.mediumSpacing,
            Metrics.mediumSpacing,
            Metrics.mediumSpacing,
            Metrics.smallSpacing
        )
        deleteCookies.clickAction = RunnableHolder(ConfirmDeleteCookiesRunnable(this))
        (owner.holder.element as LinearLayout).addView(deleteCookies)
        val deleteAllData = OptionRow(
            0,
            owner.activity.getString(R.string.delete_all_app_data),
            15,
            owner.activity
        )
        deleteAllData.setBackgroundResource(
            ThemeColors.drawablePalettes[ThemeColors.currentTheme][ThemeColors.solidIndex]
        )
        Metrics.views.setElevation(deleteAllData, elevation)
        deleteAllData.setTextColor(-16070706)
        deleteAllData.layoutParams.width = rowWidth
        val allDataPadding = deleteAllData.layoutParams as LayoutParams
        allDataPadding.setMargins(
            Metrics.mediumSpacing,
            Metrics.mediumSpacing,
            Metrics.mediumSpacing,
            Metrics.smallSpacing
        )
        // This row is added last, so it ends the list.
        deleteAllData.clickAction = RunnableHolder(ConfirmDeleteAllDataRunnable(this))
        (owner.holder.element as LinearLayout).addView(deleteAllData)
    }
}
