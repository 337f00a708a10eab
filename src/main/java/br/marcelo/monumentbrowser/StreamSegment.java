/*
 * Mutable record for one playlist segment, holding its URL, a ByteRange and a label. The URL and
 * the label start as empty strings, while the range stays null until it is set.
 */
package br.marcelo.monumentbrowser;

public final class StreamSegment {
    private ByteRange range;
    private String url = "";
    private String label = "";

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final ByteRange getRange() {
        return this.range;
    }

    public final void setRange(ByteRange range) {
        this.range = range;
    }

    public final void setLabel(String label) {
        this.label = label;
    }
}
