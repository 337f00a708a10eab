/*
 * Page-menu row action that has the tab add its page to the home page, then closes the menu.
 */
package br.marcelo.monumentbrowser;

final class AddHomePageAction implements Runnable {
    private PageMenuBuilder owner;

    AddHomePageAction(PageMenuBuilder pageMenuBuilder) {
        this.owner = pageMenuBuilder;
    }

    public final void run() {
        this.owner.tab.addToHomePage();
        this.owner.menu.getDismissAction().run();
    }
}
