/*
 * Starts a background thread that writes a tab's URL, title and icon files, unless history is
 * disabled.
 */
package br.marcelo.monumentbrowser.downloadService;

import br.marcelo.monumentbrowser.HostActions;

public final class TabFilesWriter {
    public static void writeTabFiles(String xtitle, String xurl, String RecentsTabFolder) {
        if (HostActions.historyDisabled) 
			return;
        
        new Thread(new TabFilesWriteTask(RecentsTabFolder, xurl, xtitle)).start();
    }
}
