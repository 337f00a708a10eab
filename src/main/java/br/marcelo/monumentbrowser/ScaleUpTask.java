/*
 * End action of the long-press shrink: scales the tile back to full size over 350 ms, with
 * EmptyAnimationEnd as its end action.
 */
package br.marcelo.monumentbrowser;

final class ScaleUpTask implements Runnable {
    private LongPressListener listener;

    @Override
    public void run() {
        // Scale tile back to normal
        listener.tile.animate()
                .scaleX(1).scaleY(1).setDuration(350)
                .withEndAction(new EmptyAnimationEnd(this))
                .start();
    }

    ScaleUpTask(LongPressListener longPressListener) {
        this.listener = longPressListener;
    }
}
