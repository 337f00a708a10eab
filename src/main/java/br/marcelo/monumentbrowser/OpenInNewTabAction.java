package br.marcelo.monumentbrowser;

import com.weldedex.ui.DialogView;

import java.io.File;

/**
 * Opens the shortcut URL in a fresh tab, matching its desktop user agent, then closes the menu.
 * From the link menu, opens the pressed link in a new tab shown in front.
 */
final class OpenInNewTabAction implements Runnable {
    private ShortcutTile tile;
    private DialogView menu;
    private LinkContextMenu linkMenu;

    @Override
    public void run() {
        if (linkMenu != null) {
            MainActivity activity = (MainActivity) linkMenu.context;
            BrowserTab newTab = activity.newTab();
            // The current tab is restored before the new tab shows, so the new one ends up in
            // front.
            if (activity.getCurrentTab() != null) {
                activity.getCurrentTab().restoreTab();
            }
            newTab.navigate(linkMenu.url);
            newTab.showTab();
            linkMenu.menu.getDismissAction().run();
            return;
        }
        BrowserTab tab = ((MainActivity) tile.getContext()).createNewTab();

        if (new File(tile.folder, "desktop").exists()) {
            // The agent is set before navigating, so the first request already uses it.
            tab.webView.getSettings().setUserAgentString(UserAgents.desktop);
        }

        tab.navigate(FileUtils.readText(tile.urlFile));
        tab.startFloating(true);
        menu.dismiss();
    }


    OpenInNewTabAction(ShortcutTile shortcutTile, DialogView dialogView) {
        this.tile = shortcutTile;
        this.menu = dialogView;
    }

    OpenInNewTabAction(LinkContextMenu linkMenu) {
        this.linkMenu = linkMenu;
    }
}
