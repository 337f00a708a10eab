/*
 * Each click shrinks the button to half size, with BookmarkScaleResetRunnable restoring it, and
 * flips the URL's bookmark state based on BookmarkStore.contains.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

/**
 * Click handler for the left address-bar button that adds or removes the current page URL in
 * BookmarkStore.
 */
final class BookmarkToggleListener implements View.OnClickListener {
    final AddressBar owner;

    BookmarkToggleListener(AddressBar owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        this.owner.leftButton.animate().scaleX(0.5F).scaleY(0.5F).setDuration(350L).withEndAction( new BookmarkScaleResetRunnable(this)).start();

        // If any step throws, the later steps are skipped and nothing is reported.
        try {
            String url = this.owner.tab.webView.getUrl();
            // A URL not yet in the store is bookmarked on the tab and the icon is switched; only
            // after that is the URL added to BookmarkStore.
            if (!BookmarkStore.contains(url)) {
                this.owner.tab.addBookmark();
                this.owner.showBookmarked(true);
                BookmarkStore.add(url);
            } else {
                BookmarkStore.remove(url);
                this.owner.showBookmarked(false);
            }
        } catch (Exception e) {
        }

    }
}
