/*
 * End action of TabSwipeTouchListener's reset animation. If the tab is still selected, it animates
 * both translations to zero and alpha to 1.
 */
package br.marcelo.monumentbrowser;

final class TabCardSettleTask implements Runnable {
    private TabSwipeTouchListener listener;
    private BrowserTab tab;

    TabCardSettleTask(TabSwipeTouchListener listener, BrowserTab tab) {
        this.listener = listener;
        this.tab = tab;
    }

    @Override
    public final void run() {
        if (tab.activity.getSelectedTab() == tab) {
            this.tab.animate()
                    .translationX(0)
                    .translationY(0)
                    .alpha(1.f)
                    .setDuration(BrowserTab.animDuration);
        }
    }
}
