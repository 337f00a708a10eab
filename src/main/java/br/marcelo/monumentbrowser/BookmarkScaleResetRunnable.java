/*
 * End action of the bookmark press animation that scales the left button back to full size over
 * 350 ms.
 */
package br.marcelo.monumentbrowser;

final class BookmarkScaleResetRunnable implements Runnable {
    private BookmarkToggleListener owner;

    BookmarkScaleResetRunnable(BookmarkToggleListener owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.owner.leftButton.animate().scaleX(1.0F).scaleY(1.0F).setDuration(350L).start();
    }
}
