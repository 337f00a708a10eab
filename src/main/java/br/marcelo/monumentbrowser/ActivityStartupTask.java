package br.marcelo.monumentbrowser;

final class ActivityStartupTask implements Runnable {
    private MainActivity activity;

    public final void run() {
        this.activity.applyLayoutParams();
        this.activity.setupKeyboardListener();
    }

    ActivityStartupTask(MainActivity activity) {
        this.activity = activity;
    }
}
