package br.marcelo.monumentbrowser;

public final class Utils {
    private Utils() {
    }

    /**
     * The byte argument is unused; this constructor only makes the private one reachable.
     */
    public Utils(byte marker) {
        this();
    }
}
