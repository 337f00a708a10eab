/*
 * Appends one visited page to a per-host history file in FileUtils.historyDir, and may sleep for
 * several seconds while doing so. The URL's host names the file. A record is the title, the URL
 * and epoch milliseconds on separate lines followed by a blank line, and it is skipped if the file
 * already holds the URL followed by a newline. HistoryWriteLocks.hosts is shared with other
 * writers so that writes to one host run one at a time.
 */
package br.marcelo.monumentbrowser;

import android.net.Uri;

import java.io.File;
import java.util.Date;

final class PageHistoryWriter implements Runnable {


    private String url;
    private String title;

    PageHistoryWriter(String url, String title ) {
        this.url = url;
        this.title = title;
    }

    @Override
    public final void run() {
        try {
            if (!FileUtils.historyDir.exists()) {
                FileUtils.historyDir.mkdirs();
            }
            Uri uri = Uri.parse(this.url);
            String domain = uri.getHost();
            // A URL with no host, such as an opaque about: URI, writes nothing.
            if(domain == null)  {
                return;
            }
            File domainHistoryFile = new File(FileUtils.historyDir, domain);

            if (this.url != null && this.title != null) {

                // wait up to a few seconds for another writer of the same host
                if (HistoryWriteLocks.hosts.contains(domain)) {
                    // Polls once a second; if the host is still held after six one-second sleeps,
                    // its entry is removed by force and writing goes ahead.
                    int i = 0;
                    while (HistoryWriteLocks.hosts.contains(domain)) {
                        if (i > 5) {
                            HistoryWriteLocks.hosts.remove(domain);
                            break;
                        }
                        Thread.sleep(1000L);
                        i++;
                    }
                }

                // Claims the host; each normal return below removes the claim again.
                HistoryWriteLocks.hosts.add(domain);

                if (domainHistoryFile.exists()) {
                    final String content = FileUtils.readText(domainHistoryFile);
                    // A page already recorded under this host is not written again, even with a
                    // new title.
                    if (content.contains(url + AppConstants.LINE_SEPARATOR)) {
                        HistoryWriteLocks.hosts.remove(domain);
                        return;
                    }
                }

                // A title of one character or fewer is replaced by a placeholder. Example: title
                // "News" gives "News\n", then the URL and "\n", then the milliseconds and "\n\n".
                String fileFormat = (this.title.length() > 1 ? this.title : "Безымянная страница") + AppConstants.LINE_SEPARATOR;
                fileFormat += this.url + "\n";
                fileFormat += new Date().getTime() + AppConstants.LINE_SEPARATOR + AppConstants.LINE_SEPARATOR;

                FileUtils.writeText(domainHistoryFile, fileFormat, true);

                HistoryWriteLocks.hosts.remove(domain);
            }
        } catch (Exception ignored) {}
    }

}
