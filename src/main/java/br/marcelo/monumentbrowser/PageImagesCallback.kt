/*
 * Removes owner.parent.loader from its layout, then strips the first and last characters of the
 * script result and passes it to addPageImageRows. A null or too-short result throws, and the
 * exception is ignored.
 */
package br.marcelo.monumentbrowser

import android.webkit.ValueCallback

internal class PageImagesCallback(private val owner:PageImagesScriptRunnable) : ValueCallback<Any?> {
	
	override fun onReceiveValue(jsResult:Any?) {
		var result = jsResult as String?
		owner.parent.layout.removeView(owner.parent.loader)
		
		try {
			owner.parent.activity.addPageImageRows(result!!.substring(1).substring(0, result.length - 2), owner.parent.tab, owner.parent.layout)
		} catch (e:Exception) {
		
		}
	}
}
