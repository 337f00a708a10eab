/*
 * Page-menu action that asks the tab to capture a screenshot, then closes the menu.
 */
package br.marcelo.monumentbrowser;

final class ScreenshotAction implements Runnable {
    private PageMenuBuilder owner;

    ScreenshotAction(PageMenuBuilder pageMenuBuilder) {
        owner = pageMenuBuilder;
    }

    public final void run() {
        owner.tab.captureScreenshot();
        owner.menu.getDismissAction().run();
    }
}
