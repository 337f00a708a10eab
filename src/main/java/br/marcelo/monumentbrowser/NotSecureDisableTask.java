/*
 * Stateless Runnable that calls HostActions.setSslUnsecure(false). The static initializer creates
 * it once and publishes it as instance.
 */
package br.marcelo.monumentbrowser;

final class NotSecureDisableTask implements Runnable {
    public static final NotSecureDisableTask instance;

    public final void run() {
        HostActions.setSslUnsecure(false);
    }

    static {
        NotSecureDisableTask task = new NotSecureDisableTask();
        instance = task;
    }
}
