/*
 * Dismisses the dialog and opens a new tab that plays holder.url through the pages/player.html
 * asset, with its placeholders filled in. The tab is then pinned near the top right, made 120 dp
 * tall for audio, titled Player with its title-bar click and back button turned off, and finally
 * the media inspector is toggled.
 */
package br.marcelo.monumentbrowser

import android.support.constraint.ConstraintLayout
import com.weldedex.ui.DialogView
import com.weldedex.ui.Metrics

internal class PlayerPageLoader(private val holder: MediaMenuTask, private val dialog: DialogView) : Runnable {
	
	override fun run() {
		dialog.dismiss()
		// defaultMode is 1 only while the tab is created and set up, then restored below.
		val previousMode = ThemeColors.defaultMode
		ThemeColors.defaultMode = 1
		val tab = holder.activity.createNewTab()
		tab.webView.getSettings().setMediaPlaybackRequiresUserGesture(false)
		tab.webView.setupClients()
		var playerHtml = FileUtils.readAsset(holder.activity, "pages/player.html")
		// Only the URL is HTML-escaped; the media tag and the extra attributes are inserted as
		// they are.
		playerHtml = playerHtml.replace("CONTENT_URL", escapeHtml(holder.url)).replace("XTYPE", holder.mediaTag.element as String).replace("XEXTRA_ATTR", holder.mediaAttributes.element as String)
		tab.webView!!.loadData(playerHtml, "text/html", "UTF-8")
		val oldParams = tab.getLayoutParams() as ConstraintLayout.LayoutParams
		if ((holder.isAudio.element as Boolean)) {
			oldParams.height = Metrics.dp(120)
		}
		// Only width and height are carried over. Earlier constraints are replaced by top and
		// right set to the parent (id 0).
		val newParams = ConstraintLayout.LayoutParams(oldParams.width, oldParams.height)
		newParams.topToTop = 0
		newParams.rightToRight = 0
		tab.setY((Metrics.smallSpacing * 3).toFloat())
		tab.setLayoutParams(newParams)
		val tabBar = tab.tabBar
		tabBar.setTitle("Player")
		tab.tabBar.setOnClickListener(null)
		val backButton = tab.tabBar.backButton
		backButton.setVisibility(8)
		ThemeColors.defaultMode = previousMode
		holder.activity.toggleMediaInspector()
	}
	
	private fun escapeHtml(text: String): String {
		// The & is replaced first so entities added by later replacements are not escaped twice;
		// a<b becomes a&lt;b.
		return text.replace("&", "&amp;")
			.replace("<", "&lt;")
			.replace(">", "&gt;")
			.replace("\"", "&quot;")
			.replace("'", "&apos;")
	}
}
