/*
 * Copies the current theme index onto the current tab and then onto every open tab, refreshing
 * each tab's theme. A refresh that throws is ignored, so the remaining tabs still update.
 */
package br.marcelo.monumentbrowser;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

final class TabsThemeApplyTask implements Runnable {
    private MainActivity activity;

    TabsThemeApplyTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if(activity.getCurrentTab() != null) {
            BrowserTab current = activity.getCurrentTab();
            if(current == null) {
                Intrinsics.throwNpe();
            }

            // The current tab is updated first, and again in the loop below if it is also in the
            // open-tab list.
            current.theme = ThemeColors.currentTheme;

            try {
                current = activity.getCurrentTab();
                if(current == null) {
                    Intrinsics.throwNpe();
                }

                current.refreshTheme();
            } catch (Exception e) {
            }
        }

        // The loop is skipped entirely while the open-tab list is null.
        if(BrowserTab.openTabs != null) {
            Iterator iterator = BrowserTab.openTabs.iterator();

            while(iterator.hasNext()) {
                BrowserTab tab = (BrowserTab) iterator.next();
                tab.theme = ThemeColors.currentTheme;

                try {
                    tab.refreshTheme();
                } catch (Exception e) {
                }
            }
        }

    }
}
