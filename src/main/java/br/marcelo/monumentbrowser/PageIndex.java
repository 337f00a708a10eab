package br.marcelo.monumentbrowser;

/**
 * Mutable holder for a single integer index.
 */
public final class PageIndex {
    private int index;

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int i) {
        this.index = i;
    }
}
