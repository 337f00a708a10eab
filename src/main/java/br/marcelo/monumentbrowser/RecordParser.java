/*
 * Walks the record array from last to first, so the records stored last reach the callback first.
 * Each record is split on the line separator into title, URL and time, and a record with fewer
 * than three fields is skipped.
 */
package br.marcelo.monumentbrowser;

final class RecordParser implements Runnable {
    private String[] lines;
    private RecordCallback listener;

    RecordParser(final String[] lines, final RecordCallback callback) {

        this.lines = lines;
        listener = callback;

    }
    @Override
    public final void run() {
        // isStopped is checked before every record, so a caller can cancel parsing midway.
        for (int i = lines.length - 1; i >= 0 && !listener.isStopped(); i--) {
            final String[] values = lines[i].split(AppConstants.LINE_SEPARATOR);
            if (values.length < 3) {
                continue;
            }
            final HistoryRecord entry = new HistoryRecord();
            entry.title = values[0];
            entry.url = values[1];
            entry.time = values[2];

            listener.accept(entry);
        }
    }
}
