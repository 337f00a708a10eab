/*
 * Tests whether an angle lies in a half-open range that includes init and excludes end.
 */
package br.marcelo.monumentbrowser;

public final class AngleRange {
    private AngleRange() {
    }

    public AngleRange(byte b) {
        this();
    }

    public static boolean inRange(double angle, float init, float end) {
        return angle >= (double)init && angle < (double)end;
    }
}
