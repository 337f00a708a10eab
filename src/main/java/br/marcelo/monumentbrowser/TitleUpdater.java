/*
 * Sets a download's title view to the string held in a shared reference. The reference is read
 * only when this runs, so the title shows the latest value assigned before then.
 */
package br.marcelo.monumentbrowser;

import com.weldedex.ui.StyledTextView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class TitleUpdater implements Runnable {
    private DownloadRunnable status;
    private Ref.ObjectRef text;

    TitleUpdater(DownloadRunnable status, Ref.ObjectRef text) {
        this.status = status;
        this.text = text;
    }

    @Override
    public final void run() {
        StyledTextView titleView = status.download.titleView;
        Intrinsics.checkExpressionValueIsNotNull(titleView, "status.titleView");
        titleView.setText((String)text.element);
    }
}
