/*
 * Reports download progress. It reads the current size from sizeSupplier and passes it to the
 * download's updateProgressOnUi, together with source's value and a "size - label" text.
 */
package br.marcelo.monumentbrowser;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

// Background task for updating download stats.
final class StatsUpdateTask implements Runnable {
    private DownloadRunnable runnable;
    private Function0 sizeSupplier;
    private Ref.LongRef source;
    private Ref.ObjectRef label;

    StatsUpdateTask(DownloadRunnable runnable, Function0 sizeSupplier,
            Ref.LongRef source, Ref.ObjectRef label) {
        this.runnable = runnable;
        this.sizeSupplier = sizeSupplier;
        this.source = source;
        this.label = label;
    }

    @Override
    public final void run() {
        // The supplier is queried on each run, so each call reports the size at that moment.
        long size = ((Number) sizeSupplier.invoke()).longValue();
        // Text example: if formatBytes returns "1.2 MB" and label holds "file.zip", the text is
        // "1.2 MB - file.zip".
        runnable.download.updateProgressOnUi(
                source.element, size, DownloadUtils.formatBytes(size) + " - " + (String) label.element, false,
                runnable.activity, true);
    }
}
