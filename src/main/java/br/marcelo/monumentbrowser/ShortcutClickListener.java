/*
 * Opens the tile's URL, fixed when setUrl built this listener, in a new browser tab and then hides
 * the home screen.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

import java.io.File;

final class ShortcutClickListener implements View.OnClickListener {
    private ShortcutTile tile;
    private String url;

    @Override
    public void onClick(View v) {
        File scriptDir = new File(tile.folder, "desktop");
        // Whether the tile folder holds a desktop file is passed as the first argument.
        BrowserTab tab = ((MainActivity) tile.getContext()).newBrowserTab(scriptDir.exists(), "");
        // Only a saved tile lends its folder to the tab.
        if (tile.saved) {
            tab.folder = tile.folder;
        }
        tab.navigate(url);
        ((MainActivity) tile.getContext()).hideHomeScreen((View) null);
    }


    ShortcutClickListener(ShortcutTile shortcutTile, String destUrl) {
        this.tile = shortcutTile;
        this.url = destUrl;
    }
}
