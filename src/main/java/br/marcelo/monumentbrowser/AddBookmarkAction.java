package br.marcelo.monumentbrowser;

/**
 * Calls addBookmark on the tab, then closes the menu.
 */
final class AddBookmarkAction implements Runnable {
    private PageMenuBuilder owner;

    AddBookmarkAction(PageMenuBuilder pageMenuBuilder) {
        this.owner = pageMenuBuilder;
    }

    public final void run() {
        this.owner.tab.addBookmark();
        this.owner.menu.getDismissAction().run();
    }
}
