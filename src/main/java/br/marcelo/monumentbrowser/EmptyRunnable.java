/*
 * A single shared Runnable whose run method does nothing.
 */
package br.marcelo.monumentbrowser;

final class EmptyRunnable implements Runnable {
    public static final EmptyRunnable NO_OP = new EmptyRunnable();

    public void run() {
    }
}
