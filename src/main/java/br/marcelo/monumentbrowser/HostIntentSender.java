/*
 * Runs on a thread started by HostCallback and sends TabFinishedService a save-icon request
 * carrying the host and the tab's folderName as its token.
 */
package br.marcelo.monumentbrowser;

import android.content.Intent;

import br.marcelo.monumentbrowser.downloadService.TabFinishedService;

/**
 * Asks TabFinishedService to save the site icon for the host; the icon URL is the script
 * result.
 */
final class HostIntentSender implements Runnable {
    private HostCallback callback;
    private String iconUrl;

    HostIntentSender(HostCallback callback, String iconUrl) {
        this.callback = callback;
        this.iconUrl = iconUrl;
    }

    @Override
    public final void run() {
        try {
            Intent intent = new Intent(callback.owner.tab.activity, TabFinishedService.class);
            intent.setAction(ActionNames.ACTION_SAVE_ICON);
            intent.putExtra(IntentExtras.EXTRA_URL, iconUrl);
            intent.putExtra(IntentExtras.EXTRA_DOMAIN, callback.host);
            intent.putExtra(IntentExtras.EXTRA_TOKEN, callback.owner.tab.folderName);
            // The folder path is sent only once. It is cleared after being attached, so later icon
            // requests for this tab carry no call id.
            if (callback.owner.tab.folder != null) {
                intent.putExtra(IntentExtras.EXTRA_CALL_ID, callback.owner.tab.folder.getPath());
                callback.owner.tab.folder = null;
            }
            callback.owner.tab.activity.getApplicationContext().startService(intent);
        } catch (Exception e) {
            // Any failure is printed and the request is dropped.
            e.printStackTrace();
        }
    }
}
