package br.marcelo.monumentbrowser;

/**
 * Calls addToHomeScreen on the tab, then closes the menu.
 */
final class AddHomeScreenAction implements Runnable {
    private PageMenuBuilder owner;

    AddHomeScreenAction(PageMenuBuilder pageMenuBuilder) {
        this.owner = pageMenuBuilder;
    }

    public final void run() {
        this.owner.tab.addToHomeScreen();
        this.owner.menu.getDismissAction().run();
    }
}
