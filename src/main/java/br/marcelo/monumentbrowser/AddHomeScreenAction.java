package br.marcelo.monumentbrowser;

/**
 * Calls saveBookmark on the tab, then closes the menu.
 */
final class AddHomeScreenAction implements Runnable {
    private PageMenuBuilder owner;

    AddHomeScreenAction(PageMenuBuilder pageMenuBuilder) {
        this.owner = pageMenuBuilder;
    }

    public final void run() {
        this.owner.tab.saveBookmark();
        this.owner.menu.getDismissAction().run();
    }
}
