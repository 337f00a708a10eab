/*
 * Stateless Runnable, created once as instance, that calls HostActions.setSuperCacheEnabled(true)
 * and silently discards any Exception it throws.
 */
package br.marcelo.monumentbrowser;

final class SuperCacheEnableTask implements Runnable {
    public static final SuperCacheEnableTask instance;

    public final void run() {
        try {
            HostActions.setSuperCacheEnabled(true);
        } catch (Exception ex) {
        }
    }

    static {
        SuperCacheEnableTask task = new SuperCacheEnableTask();
        instance = task;
    }
}
