/*
 * Stateless Runnable that calls HostActions.setSslUnsecure(true). The static initializer creates
 * it once and publishes it as instance.
 */
package br.marcelo.monumentbrowser;

final class NotSecureEnableTask implements Runnable {
    public static final NotSecureEnableTask instance;

    public final void run() {
        HostActions.setSslUnsecure(true);
    }

    static {
        NotSecureEnableTask task = new NotSecureEnableTask();
        instance = task;
    }
}
