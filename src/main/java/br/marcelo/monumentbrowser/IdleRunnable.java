/*
 * Do-nothing Runnable, shared through its single static instance.
 */
package br.marcelo.monumentbrowser;

final class IdleRunnable implements Runnable {
    public static final IdleRunnable instance = new IdleRunnable();

    public final void run() {
    }
}
