/*
 * Waits half a second and then ends the whole process; RestartAppTask starts it on a new thread
 * after scheduling the relaunch.
 */
package br.marcelo.monumentbrowser;

// Background task for app exit.
final class DelayedExitTask implements Runnable {
    private RestartAppTask restartTask;

    DelayedExitTask(RestartAppTask restartTask) {
        this.restartTask = restartTask;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(500);
        } catch (Exception e) {
        }
        // Reached even when the sleep is interrupted.
        System.exit(0);
    }
}
