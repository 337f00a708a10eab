/*
 * Takes a script result, removes the given view from the layout, strips the result's first and
 * last characters, and hands the rest to addPageImageRows for the tab.
 */
package br.marcelo.monumentbrowser

import android.view.View
import android.webkit.ValueCallback
import android.widget.LinearLayout

internal class JsValueCallback(private val activity:MainActivity,
															private val layout: LinearLayout,
															private val view: View, private val tab:BrowserTab) : ValueCallback<Any?> {
	
	override fun onReceiveValue(jsResult:Any?) {
		var result = jsResult as String?
		layout.removeView(view)
		
		try {
			// A result of "ab" wrapped in quotes (length 4) becomes ab. A null or too-short result
			// throws, and the exception is ignored.
			result = result!!.substring(1).substring(0, result.length - 2)
			activity.addPageImageRows(result, tab, layout)
		} catch (e:Exception) {
		
		}
	}
}
