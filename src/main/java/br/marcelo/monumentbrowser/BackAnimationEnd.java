/*
 * Restores the toolbar back button to full opacity; BackClickListener runs it after dimming the
 * button to half opacity.
 */
package br.marcelo.monumentbrowser;

final class BackAnimationEnd implements Runnable {
    private BackClickListener owner;

    BackAnimationEnd(BackClickListener listener) {
        owner = listener;
    }

    @Override
    public final void run() {
        owner.owner.backButton.animate().alpha(1.0f);
    }
}
