package br.marcelo.monumentbrowser;

/**
 * Holds one shared Utils instance created when the class loads.
 */
public final class UtilsHolder {
    public static final Utils instance;
    static {
        instance = new Utils((byte) 0);
    }

    public final Utils getInstance() {
        return instance;
    }
}
