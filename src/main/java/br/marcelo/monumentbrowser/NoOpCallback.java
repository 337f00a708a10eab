/*
 * Do-nothing Runnable, used through its one static instance.
 */
package br.marcelo.monumentbrowser;

final class NoOpCallback implements Runnable {
    public static final NoOpCallback instance = new NoOpCallback();

    public final void run() {
    }
}
