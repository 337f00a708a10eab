/*
 * Handles tab-finished intents one at a time on the IntentService worker thread and dispatches on
 * the action. The action can save a tab's files and history, copy a tab's icon into a shortcut
 * folder, or save a search term. Each branch builds a saver object whose constructor does the
 * work. Each branch also catches and prints its own errors, so one failing intent does not affect
 * the next.
 */
package br.marcelo.monumentbrowser.downloadService;

import android.app.IntentService;
import android.content.Intent;

import br.marcelo.monumentbrowser.ActionNames;
import br.marcelo.monumentbrowser.IntentExtras;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class TabFinishedService extends IntentService {
    public TabFinishedService() {
        super("TabFinishedService");
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        if (intent == null) 
			return;
			
        // The three checks are independent, and an intent's action matches at most one of them.
        if (Intrinsics.areEqual(intent.getAction(), ActionNames.ACTION_SAVE_HISTORY)) {
            try {
                String title = intent.getExtras().getString(IntentExtras.EXTRA_TITLE);
                String url = intent.getExtras().getString(IntentExtras.EXTRA_URL);
                // The token extra names the tab's folder under the recent tabs directory.
                String folder = intent.getExtras().getString(IntentExtras.EXTRA_TOKEN);
                new RecentTabSaver(title, url, folder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (Intrinsics.areEqual(intent.getAction(), ActionNames.ACTION_SAVE_ICON)) {
            try {
                // The URL extra carries the icon result. A quoted http URL there is resolved
                // against the host; otherwise the host's own icon is used.
                String iconScriptResult = intent.getExtras().getString(IntentExtras.EXTRA_URL);
                String host = intent.getExtras().getString(IntentExtras.EXTRA_DOMAIN);
                String tabFolderName = intent.getExtras().getString(IntentExtras.EXTRA_TOKEN);
                File shortcutFolder = null;
                // The shortcut folder is optional; without it the relocator gets null and copies no
                // icon.
                if (intent.getExtras().containsKey(IntentExtras.EXTRA_CALL_ID)) {
                    String shortcutPath = intent.getExtras().getString(IntentExtras.EXTRA_CALL_ID);
                    shortcutFolder = new File(shortcutPath);
                }
                new TabFileRelocator(iconScriptResult, host, tabFolderName, shortcutFolder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (Intrinsics.areEqual(intent.getAction(), ActionNames.ACTION_SAVE_SUGGESTION)) {
            try {
                String term = intent.getExtras().getString(IntentExtras.EXTRA_URL);
                new SearchTermSaver(term);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
