/*
 * Holds a start and an end byte offset and formats them as "start-end", so 0 and 499 give "0-499".
 */
package br.marcelo.monumentbrowser;

public final class ByteRange {
    private long start;
    private long end;

    public final String toRangeString() {
        return this.start + "-" + this.end;
    }

    public ByteRange(long start, long end) {
        super();
        this.start = start;
        this.end = end;
    }
}
