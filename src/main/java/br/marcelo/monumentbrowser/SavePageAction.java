/*
 * Page-menu action that closes the menu first, then has the tab save the page through saveArchive.
 */
package br.marcelo.monumentbrowser;

final class SavePageAction implements Runnable {
    private PageMenuBuilder owner;

    SavePageAction(PageMenuBuilder pageMenuBuilder) {
        this.owner = pageMenuBuilder;
    }

    public final void run() {
        this.owner.menu.getDismissAction().run();
        this.owner.tab.saveArchive();
    }
}
