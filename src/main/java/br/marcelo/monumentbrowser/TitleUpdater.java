package br.marcelo.monumentbrowser;

import com.weldedex.ui.StyledTextView;

/**
 * Sets the download title view to the text held in the holder.
 */
final class TitleUpdater implements Runnable {
    private DownloadRunnable status;
    private a.c.b.h text;

    TitleUpdater(DownloadRunnable status, a.c.b.h text) {
        this.status = status;
        this.text = text;
    }

    @Override
    public final void run() {
        StyledTextView xtitle = status.download.xtitle;
        a.c.b.c.a(xtitle, "status.xtitle");
        xtitle.setText((CharSequence)(String)text.a);
    }
}
