package br.marcelo.monumentbrowser.downloadService;

import kotlin.text.StringsKt;

import br.marcelo.monumentbrowser.FileUtils;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Copies the icon found for a tab's host into the shortcut folder the tab was opened from, if one
 * was given.
 */
public class TabFileRelocator {
	
	public TabFileRelocator() {
		
	}

    /**
     * Returns quietly when the tab's recents folder is missing; any error is swallowed.
     */
    public TabFileRelocator(String xurl, String host, String tabFolderName, File shortcutFolder) {
        Intrinsics.checkParameterIsNotNull(xurl, "xurl");
        try {
            File recentsFolder = new File(FileUtils.recentTabsDir, tabFolderName);
            if (!recentsFolder.exists()) 
				return;

            Ref.ObjectRef iconHolder = new Ref.ObjectRef();
            iconHolder.element = null;
            Function0 relocator = new FileRelocateAction(shortcutFolder, iconHolder);
            try {
				// A URL wrapped in quotes: strip them before resolving the file
                if (xurl.length() > 4 && StringsKt.startsWith(xurl, "\"http", false)) {
                    String iconUrl = xurl.substring(1, xurl.length() - 1);
                    iconHolder.element = FileUtils.resolveFile(host, iconUrl);
                    relocator.invoke();
                    return;
                }
            } catch (Exception e) {}

            // Fallback when the quoted form was absent or failed: look the icon up by its path
            // alone.
            File iconFile = FileUtils.iconFor(host);
            if (iconFile != null) {
                iconHolder.element = iconFile;
                relocator.invoke();
            }
        } catch (Exception e2) {}
    }
}
