/*
 * Staged startup. The thread sleeps 200 ms before each of three UI-thread tasks: theme colors,
 * search box setup and tabs bar reveal. The tasks share this object's activity, state and three
 * text views.
 */
package br.marcelo.monumentbrowser;

import android.widget.TextView;

import kotlin.jvm.internal.Ref;

final class StartupSequence implements Runnable {

    final MainActivity activity;
    final Ref.IntRef state;
    final TextView firstText;
    final TextView secondText;
    final TextView thirdText;

    @Override
    public final void run() {
        try {
            // Sleeping here blocks the calling thread for about 600 ms in total, so this must be
            // run off the UI thread.
            Thread.sleep(200L);
            this.activity.runOnUiThread(new TextColorUpdater(this));
            Thread.sleep(200L);
            this.activity.runOnUiThread(new SearchBoxSetup(this));
            Thread.sleep(200L);
            this.activity.runOnUiThread(new TabsRevealTask(this));
        } catch (Throwable error) {
            // An interruption or any other failure is rethrown unchanged through sneakyThrow, and
            // the remaining steps are not posted.
            throw sneakyThrow(error);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    StartupSequence(MainActivity activity, Ref.IntRef state, TextView firstText, TextView secondText, TextView thirdText) {
        this.activity = activity;
        this.state = state;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
