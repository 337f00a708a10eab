package br.marcelo.monumentbrowser;

/**
 * End action that scales the action button back to full size.
 */
final class ReaderModeResetRunnable implements Runnable {
    private ReaderModeListener owner;

    ReaderModeResetRunnable(ReaderModeListener owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.owner.actionButton.animate().scaleX(1.0F).scaleY(1.0F).setDuration(350L).start();
    }
}
