/*
 * Runnable whose run does nothing, available as a single shared static instance.
 */
package br.marcelo.monumentbrowser;

final class PlaceholderRunnable implements Runnable {
   
    public static final PlaceholderRunnable INSTANCE = new PlaceholderRunnable();
   
    @Override
    public final void run() {
    }
}
