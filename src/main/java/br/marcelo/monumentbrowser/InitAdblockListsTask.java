package br.marcelo.monumentbrowser;

// Background task that prepares the offline block lists (folder, flags, and the lists when
// reblock is on).
final class InitAdblockListsTask implements Runnable {
    /**
     * Only the activity is kept; the second argument to initAdblockLists is always null here.
     */
    private MainActivity activity;

    InitAdblockListsTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        HostActions.initAdblockLists(activity, null);
    }
}
