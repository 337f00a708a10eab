/*
 * Records a search term at the top of the recent search terms file, keeping each term only once.
 * It does nothing while history is disabled.
 */
package br.marcelo.monumentbrowser.downloadService;

import kotlin.text.StringsKt;

import br.marcelo.monumentbrowser.HostActions;
import br.marcelo.monumentbrowser.FileUtils;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class SearchTermSaver {
    public SearchTermSaver(String xurl) {
        Intrinsics.checkParameterIsNotNull(xurl, "xurl");
        if (HostActions.historyDisabled) return;
        // Terms of zero or one character are not saved.
        if (xurl.length() > 1) {
            String entry = xurl + "\n";
            try {
                File recentSearchTermsFile = FileUtils.getRecentSearchTerms();
                if (!recentSearchTermsFile.exists()) {
                    // The file is created empty first so the read below has something to read.
                    recentSearchTermsFile.createNewFile();
                }
                // Prepends "term\n" after removing the earlier line "term", e.g. "b\na\n" plus a
                // gives "a\nb\n", and "ba\n" plus a keeps "ba".
                FileUtils.writeText(recentSearchTermsFile, entry + StringsKt.replace("\n" + FileUtils.readText(recentSearchTermsFile), "\n" + entry, "\n", false).substring(1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
