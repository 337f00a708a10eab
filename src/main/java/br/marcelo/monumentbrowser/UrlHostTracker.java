/*
 * Handles a tab's new URI by passing it to handleUri. If the host no longer starts with the one
 * last recorded in tab.startUrl, it records the new host and posts FindIconScriptTask to the UI
 * thread. The script's result then flows through HostCallback and HostIntentSender into a
 * save-icon request.
 */
package br.marcelo.monumentbrowser;

import android.net.Uri;

final class UrlHostTracker implements Runnable {
    final BrowserTab tab;
    private Uri uri;

    UrlHostTracker(BrowserTab tab, Uri uri) {
        this.tab = tab;
        this.uri = uri;
    }

    @Override
    public final void run() {
        try {
            String host = uri.getHost();
            // With no host, nothing is done, not even handleUri.
            if (host == null) {
                return;
            }
            
            HostCallback callback = new HostCallback(this, host);

            try {
                tab.handleUri(uri);
            } catch (Exception e) {
                // Ignore and continue
            }

            // Checked after handleUri, so a tab destroyed in the meantime gets no icon lookup.
            if (tab.destroyed) {
                return;
            }

            // Still on the original host, do nothing
            if (tab.startUrl != null) {
                try {
                    // A prefix match counts as the same host: with startUrl "abc", the host "abcd"
                    // returns here.
                    if (uri.getHost().startsWith(tab.startUrl)) {
                        return;
                    }
                } catch (Exception e) {
                    // continue
                }
            }

            // Remember the current host
            try {
                tab.startUrl = uri.getHost();
            } catch (Exception e) {
                // continue
            }

            // Evaluate the script; its result goes to the callback
            tab.activity.runOnUiThread(new FindIconScriptTask(this, callback));
        } catch (Exception e) {
            // continue
        }
    }
}
