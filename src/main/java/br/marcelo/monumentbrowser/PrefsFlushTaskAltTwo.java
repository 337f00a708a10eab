package br.marcelo.monumentbrowser;

// Background task that prepares the offline block lists (folder, flags, and the lists when
// reblock is on).
final class PrefsFlushTaskAltTwo implements Runnable {
    private MainActivity activity;

    PrefsFlushTaskAltTwo(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        HostActions.initAdblockLists(activity, null);
    }
}
