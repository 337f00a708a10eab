/*
 * Adds a host to the popup-denied list or removes it from that list. It keeps the file at index 1
 * of HostActions.getPopupPermissionFiles() and the in-memory BrowserWebView.popupDeniedHosts in
 * step.
 */
package br.marcelo.monumentbrowser;

import java.io.File;

import kotlin.text.StringsKt;

// Background task for blacklist update.
final class BlacklistUpdateTask implements Runnable {
    private String host;
    private boolean add;

    BlacklistUpdateTask(String host, boolean add) {
        this.host = host;
        this.add = add;
    }

    @Override
    public final void run() {
        File file = HostActions.getPopupPermissionFiles()[1];
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
            }
        }
        // Each host is stored as a newline followed by the name, so the file starts with an empty
        // line.
        String entry = "\n" + host;
        if (add) {
            // The file is appended on every add, while the in-memory list is checked first and so
            // gets no repeat of the host.
            FileUtils.writeText(file, entry, true);
            if (!BrowserWebView.popupDeniedHosts.contains(host)) {
                BrowserWebView.popupDeniedHosts.add(host);
            }
        } else {
            String content = FileUtils.readText(file);
            if (content.contains(entry)) {
                // Removal example: "\na.com\nb.com" becomes "\na.com\nb.com\n", then "\na.com\n"
                // is replaced by "\n", and removeSuffix drops the added newline, which leaves
                // "\nb.com". The added trailing newline means only a whole line is matched.
                FileUtils.writeText(file, StringsKt.removeSuffix((content + "\n").replace(entry + "\n", "\n"), "\n"));
            }
            BrowserWebView.popupDeniedHosts.remove(host);
        }
    }
}
