/*
 * Does nothing; serves as the end action for animations that need no follow-up.
 */
package br.marcelo.monumentbrowser;

final class NoOpEndAction implements Runnable {

    public static final NoOpEndAction INSTANCE = new NoOpEndAction();

    @Override public final void run() {
    }
}
