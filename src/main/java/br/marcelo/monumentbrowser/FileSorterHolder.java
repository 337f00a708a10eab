/*
 * Holds one shared FileSorter, created when the class loads.
 */
package br.marcelo.monumentbrowser;

public final class FileSorterHolder {
    public static final FileSorter instance;

    static {
        instance = new FileSorter((byte)0);
    }
}
