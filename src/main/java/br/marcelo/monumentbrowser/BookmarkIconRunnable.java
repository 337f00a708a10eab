/*
 * Updates the left address-bar button to show whether the page is bookmarked, choosing the glyph
 * and color from the flag, and registers the localized bookmark label with Metrics.views.
 */
package br.marcelo.monumentbrowser;

import br.marcelu.monumentbrowser.R;

import com.weldedex.ui.Metrics;

final class BookmarkIconRunnable implements Runnable {
    private AddressBar owner;
    private boolean bookmarked;

    BookmarkIconRunnable(AddressBar owner, boolean bookmarked) {
        this.owner = owner;
        this.bookmarked = bookmarked;
    }

    public final void run() {
        // Any exception, for example a theme index outside colorPalette, is printed and swallowed,
        // so the posted update never fails.
        try {
            // When not bookmarked, the text color comes from the tab theme's palette entry.
            if (!this.bookmarked) {
                this.owner.leftButton.setText("\ue83a");
                this.owner.leftButton.setTextColor(ThemeColors.colorPalette[this.owner.tab.theme][ThemeColors.textIndex]);
            } else {
                this.owner.leftButton.setText("\ue838");
                // The bookmarked state uses a fixed color constant instead of the theme palette.
                this.owner.leftButton.setTextColor(-16215841);
            }
            Metrics.views.addWord(this.owner.leftButton, this.owner.tab.activity.getString(R.string.bookmark));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
