/*
 * A do-nothing Runnable; its private constructor makes the static instance the only one.
 */
package br.marcelo.monumentbrowser;

final class NoOpSwitchCallback implements Runnable {
    public static final NoOpSwitchCallback instance;

    private NoOpSwitchCallback() {
    }

    static {
        instance = new NoOpSwitchCallback();
    }

    @Override
    public final void run() {
    }
}
