package br.marcelo.monumentbrowser.downloadService;

import kotlin.text.StringsKt;

import br.marcelo.monumentbrowser.FileUtils;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Copies the icon found for a tab into the download temp folder, if one was given.
 */
public class TabFileRelocator {
	
	public TabFileRelocator() {
		
	}

    /**
     * Returns quietly when the tab's recents folder is missing; any error is swallowed.
     */
    public TabFileRelocator(String xurl, String newIconPath, String referer, File DL_TEMP_FOLDER) {
        Intrinsics.checkParameterIsNotNull(xurl, "xurl");
        try {
            File oldIconFolder = new File(FileUtils.recentTabsDir, referer);
            if (!oldIconFolder.exists()) 
				return;

            Ref.ObjectRef oldIconHolder = new Ref.ObjectRef();
            oldIconHolder.element = null;
            Function0 relocator = new FileRelocateAction(DL_TEMP_FOLDER, oldIconHolder);
            try {
				// A URL wrapped in quotes: strip them before resolving the file
                if (xurl.length() > 4 && StringsKt.startsWith(xurl, "\"http", false)) {
                    String inputString = xurl.substring(1, xurl.length() - 1);
                    oldIconHolder.element = FileUtils.resolveFile(newIconPath, inputString);
                    relocator.invoke();
                    return;
                }
            } catch (Exception e) {}

            // Fallback when the quoted form was absent or failed: look the icon up by its path
            // alone.
            File file3 = FileUtils.iconFor(newIconPath);
            if (file3 != null) {
                oldIconHolder.element = file3;
                relocator.invoke();
            }
        } catch (Exception e2) {}
    }
}
