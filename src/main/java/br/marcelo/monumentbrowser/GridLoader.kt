/*
 * Gathers the subdirectories of FileUtils.shortcutsDir in sorted order and posts them to the
 * activity's UI thread in a GridLoadRunnable.
 */
package br.marcelo.monumentbrowser

import java.io.File

internal class GridLoader(@JvmField val activity:MainActivity):Runnable {
	
	override fun run() {
		
		try {
			// Assets are copied only when the marker call returns true; any exception is printed
			// and the listing still goes ahead.
			if (HostActions.createSpeedDialMarker(activity)) {
				HostActions.copyShortcutAssets(activity)
			}
		} catch (e:Exception) {
			e.printStackTrace()
		}
		var files:Array<File> = FileUtils.shortcutsDir.listFiles() ?: arrayOf()
		if (files.size > 1) {
			files.sort()
		}
		val filteredFiles = ArrayList<File>()
		
		for (file:File in files) {
			if (file.isDirectory()) {
				filteredFiles.add(file)
			}
		}
		activity.runOnUiThread(GridLoadRunnable(this, filteredFiles))
	}
}
