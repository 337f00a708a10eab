/*
 * Page-menu action that saves the tab's current URL as the HostActions home page, then closes the
 * menu.
 */
package br.marcelo.monumentbrowser;

final class UseAsNewTabAction implements Runnable {
    private PageMenuBuilder owner;

    UseAsNewTabAction(PageMenuBuilder pageMenuBuilder) {
        this.owner = pageMenuBuilder;
    }

    public final void run() {
        HostActions.setHomePage(this.owner.tab.getCurrentUrl());
        this.owner.menu.getDismissAction().run();
    }
}
