package br.marcelo.monumentbrowser

import android.webkit.URLUtil
import com.weldedex.ui.OptionRow
import java.util.Locale
import kotlin.jvm.internal.Ref

internal class ResourceProcessor(val owner:ToggleListFunction, val baseUrl:String, private val
pageTitle:String, val callback:OptionRow): Runnable {
	
	override fun run() {
		val currentTab = owner.activity.getCurrentTab()!!
		// URLs are reordered before priorityUrls is read.
		currentTab.webView.reorderUrls()
		
		// Without a history layout, no task and no ShowTabRunnable is posted.
		if (owner.activity.getHistoryLayout() == null) {
			return
		}
		
		val tab = owner.activity.getCurrentTab()!!
		
		for (url in tab.webView.priorityUrls) {
			val lowerUrl = url.lowercase(Locale.getDefault())
			val filenameRef = Ref.ObjectRef<String>()
			val guessedName = URLUtil.guessFileName(url, null, null)
			filenameRef.element = MainActivity.sanitizeFileName(guessedName)
			// The URL counts as a playlist if the guessed name or the URL contains the M3U8
			// extension. It is then named from the page title with a TS extension and a resolution
			// tag.
			val task = if ((filenameRef.element as String).endsWith(AppConstants.M3U8_EXT) || lowerUrl.endsWith(AppConstants.M3U8_EXT) || lowerUrl.contains(AppConstants.M3U8_EXT)) {
				filenameRef.element = "${MainActivity.sanitizeFileName(pageTitle)}${AppConstants.TS_EXT}"
				filenameRef.element = MainActivity.addResolutionTag(filenameRef.element as String, lowerUrl)
				MediaDialogRunnable(this, url, filenameRef)
			} else {
				MediaDownloadRunnable(this, url, filenameRef)
			}
			owner.activity.runOnUiThread(task)
		}
		// The UI thread runs posts in order, so this comes after every task above.
		owner.activity.runOnUiThread(ShowTabRunnable(this))
	}
	
}
