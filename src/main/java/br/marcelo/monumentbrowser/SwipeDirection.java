package br.marcelo.monumentbrowser;

/**
 * The four directions a fling is sorted into by FlingDirectionListener.
 */
public enum SwipeDirection {
    /**
     * The lower-case names are what name() returns and what valueOf() expects.
     */
    up,
    down,
    left,
    right;

    /**
     * The angle ranges the directions are read from.
     */
    public static final AngleRange angleRange = new AngleRange((byte) 0);
}
