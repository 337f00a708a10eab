/*
 * Walks BrowserTab.openTabs from the last entry backwards, skipping the first skipCount entries
 * and every floating tab. Live tabs get their web view rebuilt, and destroyed tabs far enough back
 * are closed, both on the UI thread. A static flag stops a second run from starting meanwhile.
 */
package br.marcelo.monumentbrowser;

import java.util.ArrayList;

final class TabListUpdater implements Runnable {
    private int skipCount;
    private Runnable onDone;

    TabListUpdater(int skipCount, Runnable onDone) {
        this.skipCount = skipCount;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        // Guard against double run
        if (BrowserTab.pendingRestore) {
            return;
        }

        BrowserTab.pendingRestore = true;

        ArrayList<BrowserTab> reversed = new ArrayList<BrowserTab>();

        int total = BrowserTab.openTabs.size();

        // The list is copied in reverse, so rank 1 below is the last entry of openTabs.
        for (int i = total - 1; i >= 0; i--) {
            reversed.add((BrowserTab) BrowserTab.openTabs.get(i));
        }

        int rank = 0;

        int skipRank = skipCount;

        for (BrowserTab candidate : reversed) {
            rank++;

            if (rank > skipRank && !candidate.floating) {
                if (candidate.destroyed) {
                    // rank - 1 counts the tabs already passed. With bufferSize 3, a destroyed tab
                    // at rank 5 is closed, while one at rank 4 stays.
                    if (rank - 1 > HostActions.bufferSize) {
                        candidate.activity.runOnUiThread(new TabCloser(this, candidate));
                    }
                } else {
                    candidate.activity.runOnUiThread(new TabLoader(this, candidate));
                }
            }
        }

        // onDone runs on this thread right after posting, so the posted UI tasks may not have run
        // yet.
        if (onDone != null) {
            onDone.run();
        }

        try {
            // The flag stays set for another second, so any run in that window returns at once.
            Thread.sleep(1000);
        } catch (Exception e) {
        }

        BrowserTab.pendingRestore = false;
    }
}
