package br.marcelo.monumentbrowser;

// Background task for updating download stats.
final class StatsUpdateTask implements Runnable {
    private DownloadRunnable runnable;
    private a.c.a.a_2 sizeSupplier;
    private a.c.b.g source;
    private a.c.b.h label;

    StatsUpdateTask(DownloadRunnable runnable, a.c.a.a_2 sizeSupplier,
            a.c.b.g source, a.c.b.h label) {
        this.runnable = runnable;
        this.sizeSupplier = sizeSupplier;
        this.source = source;
        this.label = label;
    }

    @Override
    public final void run() {
        long size = ((Number) sizeSupplier.a()).longValue();
        runnable.download.updateStatus(
                source.a, size, SizeFormatter.format(size) + " - " + (String) label.a, false,
                runnable.activity, true);
    }
}
