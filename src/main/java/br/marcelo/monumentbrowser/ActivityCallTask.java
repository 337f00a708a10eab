package br.marcelo.monumentbrowser;

final class ActivityCallTask implements Runnable {
    private MainActivity activity;

    public final void run() {
        this.activity.clearHistory();
    }

    ActivityCallTask(MainActivity activity) {
        this.activity = activity;
    }
}
