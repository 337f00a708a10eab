/*
 * Stateless Runnable, created once as instance, that calls HostActions.setSuperCacheEnabled(false)
 * and silently discards any Exception it throws.
 */
package br.marcelo.monumentbrowser;

final class SuperCacheDisableTask implements Runnable {
    public static final SuperCacheDisableTask instance;

    public final void run() {
        try {
            HostActions.setSuperCacheEnabled(false);
        } catch (Exception ex) {
        }
    }

    static {
        SuperCacheDisableTask task = new SuperCacheDisableTask();
        instance = task;
    }
}
