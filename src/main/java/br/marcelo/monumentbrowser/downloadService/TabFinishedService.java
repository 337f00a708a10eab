package br.marcelo.monumentbrowser.downloadService;

import android.app.IntentService;
import android.content.Intent;

import br.marcelo.monumentbrowser.ActionNames;
import br.marcelo.monumentbrowser.IntentExtras;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * IntentService handling tab and search bookkeeping off the main thread; the action decides which
 * saver runs.
 */
public final class TabFinishedService extends IntentService {
    public TabFinishedService() {
        super("TabFinishedService");
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        if (intent == null) 
			return;
			
        // Each action sits in its own try block so a failure in one is only logged and never stops
        // the others.
        if (Intrinsics.areEqual((Object) intent.getAction(), (Object) ActionNames.ACTION_SAVE_HISTORY)) {
            try {
                String title = intent.getExtras().getString(IntentExtras.EXTRA_TITLE);
                String url = intent.getExtras().getString(IntentExtras.EXTRA_URL);
                String folder = intent.getExtras().getString(IntentExtras.EXTRA_TOKEN);
                new RecentTabSaver(title, url, folder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (Intrinsics.areEqual((Object) intent.getAction(), (Object) ActionNames.ACTION_SAVE_ICON)) {
            try {
                String oldUrl = intent.getExtras().getString(IntentExtras.EXTRA_URL);
                String newUrl = intent.getExtras().getString(IntentExtras.EXTRA_DOMAIN);
                String referer = intent.getExtras().getString(IntentExtras.EXTRA_TOKEN);
                File file = null;
                // The temp folder is optional; without it the relocator gets null and copies no
                // icon.
                if (intent.getExtras().containsKey(IntentExtras.EXTRA_CALL_ID)) {
                    String tempFile = intent.getExtras().getString(IntentExtras.EXTRA_CALL_ID);
                    file = new File(tempFile);
                }
                new TabFileRelocator(oldUrl, newUrl, referer, file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (Intrinsics.areEqual((Object) intent.getAction(), (Object) ActionNames.ACTION_SAVE_SUGGESTION)) {
            try {
                // The search term travels in the URL extra, not a dedicated one.
                String title = intent.getExtras().getString(IntentExtras.EXTRA_URL);
                new SearchTermSaver(title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
