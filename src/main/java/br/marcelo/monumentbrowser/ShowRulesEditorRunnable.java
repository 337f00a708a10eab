package br.marcelo.monumentbrowser;

/**
 * Opens the editor of the custom block rules (passing false: not the whitelist).
 */
final class ShowRulesEditorRunnable implements Runnable {
    private MainActivity activity;

    ShowRulesEditorRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Opens the same dialog as the whitelist editor; only the boolean argument differs.
     */
    public final void run() {
        this.activity.showAdBlockerDialog(false);
    }
}
