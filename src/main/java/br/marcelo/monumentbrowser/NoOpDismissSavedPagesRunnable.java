/*
 * Runnable with an empty run, handed out through the static INSTANCE field.
 */
package br.marcelo.monumentbrowser;

final class NoOpDismissSavedPagesRunnable implements Runnable {
    public static final NoOpDismissSavedPagesRunnable INSTANCE = new NoOpDismissSavedPagesRunnable();

    public final void run() {
    }
}
