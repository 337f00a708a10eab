package br.marcelo.monumentbrowser;

import com.weldedex.ui.DialogView;

import java.io.File;

/**
 * Opens the shortcut URL in a fresh tab, matching its desktop user agent, then closes the menu.
 */
final class OpenInNewTabAction implements Runnable {
    private ShortcutTile tile;
    private DialogView menu;

    @Override
    public void run() {
        BrowserTab tab = ((MainActivity) tile.getContext()).createNewTab();

        if (new File(tile.folder, "desktop").exists()) {
            // The agent is set before navigating, so the first request already uses it.
            tab.webView.getSettings().setUserAgentString(UserAgents.desktop);
        }

        tab.navigate(FileUtils.readText(tile.urlFile));
        tab.expand(true);
        menu.dismiss();
    }


    OpenInNewTabAction(ShortcutTile shortcutTile, DialogView dialogView) {
        this.tile = shortcutTile;
        this.menu = dialogView;
    }
}
