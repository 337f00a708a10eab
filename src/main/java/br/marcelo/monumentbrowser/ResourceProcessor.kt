/*
 * Fills the media inspector with the current tab's prioritized URLs after the WebView reorders
 * them. Each URL is posted to the UI thread as a PlaylistRowRunnable when it looks like M3U8, or
 * as a MediaFileRowRunnable otherwise, and one AddImagesSectionRunnable follows.
 */
package br.marcelo.monumentbrowser

import android.webkit.URLUtil
import com.weldedex.ui.OptionRow
import java.util.Locale
import kotlin.jvm.internal.Ref

internal class ResourceProcessor(@JvmField val toggle:ToggleListFunction, val baseUrl:String, @JvmField val
title:String, @JvmField val header:OptionRow): Runnable {
	
	override fun run() {
		val currentTab = toggle.activity.getCurrentTab()!!
		currentTab.webView.reorderUrls()
		
		// With the inspector closed meanwhile, no task and no AddImagesSectionRunnable is posted.
		if (toggle.activity.getMediaInspector() == null) {
			return
		}
		
		val tab = toggle.activity.getCurrentTab()!!
		
		for (url in tab.webView.priorityUrls as List<String>) {
			val lowerUrl = url.lowercase(Locale.getDefault())
			val filenameRef = Ref.ObjectRef<String>()
			val guessedName = URLUtil.guessFileName(url, null, null)
			filenameRef.element = MainActivity.sanitizeFileName(guessedName)
			// M3U8 entries are named from the sanitized page title plus TS_EXT and a resolution
			// tag taken from the URL, not from the guessed file name. filenameRef is shared with
			// the posted row.
			val task = if ((filenameRef.element as String).endsWith(AppConstants.M3U8_EXT) || lowerUrl.endsWith(AppConstants.M3U8_EXT) || lowerUrl.contains(AppConstants.M3U8_EXT)) {
				filenameRef.element = "${MainActivity.sanitizeFileName(title)}${AppConstants.TS_EXT}"
				filenameRef.element = MainActivity.addResolutionTag(filenameRef.element as String, lowerUrl)
				PlaylistRowRunnable(this, url, filenameRef)
			} else {
				MediaFileRowRunnable(this, url, filenameRef)
			}
			toggle.activity.runOnUiThread(task)
		}
		toggle.activity.runOnUiThread(AddImagesSectionRunnable(this))
	}
	
}
