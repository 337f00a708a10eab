/*
 * A Runnable whose run does nothing, reached through one shared static instance.
 */
package br.marcelo.monumentbrowser;

final class NoOpDismissAllDataRunnable implements Runnable {
    public static final NoOpDismissAllDataRunnable INSTANCE = new NoOpDismissAllDataRunnable();

    public final void run() {
    }
}
