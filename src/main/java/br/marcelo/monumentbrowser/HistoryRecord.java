package br.marcelo.monumentbrowser;

/**
 * One history record as stored in a per-host history file: title, URL and the time it was
 * written (milliseconds, as text), each on its own line and followed by a blank line.
 */
public final class HistoryRecord {
    public String title;
    public String url;
    /**
     * Kept as text as stored; ordering by time needs it parsed as a long.
     */
    public String time;
}
