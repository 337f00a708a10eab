/*
 * Restarts the app. It schedules MainActivity to launch again, in private mode if asked, then
 * starts DelayedExitTask, which ends the process.
 */
package br.marcelo.monumentbrowser;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

// Background task for app restart.
final class RestartAppTask implements Runnable {
    private MainActivity activity;
    private boolean privateMode;

    RestartAppTask(MainActivity activity, boolean privateMode) {
        this.activity = activity;
        this.privateMode = privateMode;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        if (privateMode) {
            // The extra is added only for private mode, so a normal restart carries none.
            intent.putExtra("private", true);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(
                activity.getApplicationContext(), 10045, intent, 268435456);
        AlarmManager alarmManager = (AlarmManager) activity.getApplicationContext()
                .getSystemService(Context.ALARM_SERVICE);
        // With no alarm service, or if setExact throws, the process still exits but no relaunch is
        // scheduled.
        if (alarmManager != null) {
            try {
                // The alarm is set 650 ms ahead, which is 150 ms after DelayedExitTask's 500 ms
                // sleep ends, so the relaunch comes after the exit.
                alarmManager.setExact(1, System.currentTimeMillis() + 650, pendingIntent);
            } catch (Exception e) {
            }
        }
        new Thread(new DelayedExitTask(this)).start();
    }
}
