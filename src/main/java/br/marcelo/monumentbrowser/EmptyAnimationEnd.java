package br.marcelo.monumentbrowser;

/**
 * End action that does nothing; it ends the animation chain.
 */
final class EmptyAnimationEnd implements Runnable {
    private ScaleUpTask parent;

    @Override
    public void run() {
        // Nothing to do once the tile is back to full size.
    }


    EmptyAnimationEnd(ScaleUpTask scaleUpTask) {
        this.parent = scaleUpTask;
    }
}
