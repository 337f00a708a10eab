/*
 * Second step of removing a file: it fades the row out while sliding it 150 px right over 350 ms,
 * then hands off to RemoveFinishRunnable.
 */
package br.marcelo.monumentbrowser;

final class RemoveAnimationRunnable implements Runnable {
    RemoveAnimationRunnable(RemoveRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.itemView.animate()
                .alpha(0.0f)
                .translationX(owner.owner.itemView.getTranslationX() + 150.0f)
                .setDuration(350)
                .withEndAction(new RemoveFinishRunnable(this))
                .start();
    }

    /**
     * This field is package-visible so the finish step can walk back to the file and row.
     */
    final RemoveRunnable owner;
}
