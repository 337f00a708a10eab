/*
 * Maps each SwipeDirection ordinal to a case number: right is 1 and every other direction is 0.
 */
package br.marcelo.monumentbrowser;

public final class SwipeDirectionSwitchMap {
    public static final int[] WhenMappings;

    static {
        int[] mapping = new int[SwipeDirection.values().length];
        mapping[SwipeDirection.right.ordinal()] = 1;
        WhenMappings = mapping;
    }
}
