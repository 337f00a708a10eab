package br.marcelo.monumentbrowser;

/**
 * Holds a static reference to the running {@link MainActivity}.
 */
public final class MainActivityHolder {
    /**
     * Set and read from elsewhere; null until assigned.
     */
    public static MainActivity activity;
}
