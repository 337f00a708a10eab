/*
 * Asks TabFinishedService to record a history entry for a tab's page. The intent carries the URL,
 * the title, and the tab's folderName as its token.
 */
package br.marcelo.monumentbrowser;

import android.content.Intent;

import br.marcelo.monumentbrowser.downloadService.TabFinishedService;

final class HistoryEntrySaver implements Runnable {
    private BrowserTab tab;
    private String title;
    private String url;

    HistoryEntrySaver(BrowserTab tab, String title, String url) {
        this.tab = tab;
        this.title = title;
        this.url = url;
    }

    @Override
    public final void run() {
        // Destroyed tabs and untitled pages are skipped, so nothing is recorded for them.
        if (this.tab.destroyed || this.title == null) {
            return;
        }

        try {
            Intent historyIntent = new Intent(this.tab.activity, TabFinishedService.class);
            historyIntent.setAction(ActionNames.ACTION_SAVE_HISTORY);
            historyIntent.putExtra(IntentExtras.EXTRA_URL, this.url);
            historyIntent.putExtra(IntentExtras.EXTRA_TITLE, this.title);
            historyIntent.putExtra(IntentExtras.EXTRA_TOKEN, this.tab.folderName);
            this.tab.activity.startService(historyIntent);
        } catch (Exception e) {
            // If building or starting the request fails, the error is printed and the entry is
            // lost.
            e.printStackTrace();
        }

    }
}
