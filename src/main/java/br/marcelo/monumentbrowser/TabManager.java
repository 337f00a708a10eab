/*
 * Keeps a chain of BrowserWebView instances for one BrowserTab, with currentIndex marking the one
 * shown as host.webView. When HostActions.superCacheEnabled is on, getCurrentTab swaps in a fresh
 * view and has TabActivator, on another thread, cut off later entries, append the new one and trim
 * the list. goBack and goForward use the view's own history first, then slide to the neighbouring
 * view in tabs. Views dropped from the list are destroyed on the UI thread, and views only swapped
 * out are detached from the host but kept.
 */
package br.marcelo.monumentbrowser;

import java.util.ArrayList;

import br.marcelo.monumentbrowser.downloadService.TabFilesWriter;

public final class TabManager {
    /**
     * Upper bound on the number of entries in tabs, applied by TabActivator through trimTo. It is
     * static, so every manager shares it.
     */
    static int MAX_TABS = 5;
    /**
     * Position of host.webView within tabs; goBack and goForward step from here.
     */
    int currentIndex = 0;
    private int reserved = 0;
    /**
     * Stays true until the first getCurrentTab call, which returns the initial view unchanged.
     */
    private boolean fresh = true;
    ArrayList tabs = new ArrayList();
    private ArrayList history = new ArrayList();
    BrowserTab host;

    public TabManager(BrowserTab tab, BrowserWebView initialTab) {
        host = tab;
        tabs.add(initialTab);
    }

    void trimTo(int count) {
        // Entries are dropped from the head, oldest first: with seven entries and count 5, the
        // views at positions 0 and 1 go. Destruction is posted to the UI thread because
        // TabActivator calls this from a background thread.
        while (tabs.size() > count) {
            BrowserWebView rem = (BrowserWebView)tabs.get(0);
            tabs.remove(rem);
            host.activity.runOnUiThread(new TrimTabDestroyer(this, rem));
        }
    }

    private void swapTab(BrowserWebView currentTab, BrowserWebView newTabView) {
        newTabView.setLayoutParams(host.webViewParams);
        // Removing the view first stops addView from failing when it is already a child. Index 0
        // places it beneath the current view, which fades out on top of it.
        host.removeView(newTabView);
        host.addView(newTabView, 0);

        try {
            // The old view fades for 500 ms, then FadeOutRemover detaches it. Any exception here
            // is ignored, and the new view still becomes current.
            currentTab.animate()
                    .alpha(0.F)
                    .setDuration(500)
                    .withEndAction(new FadeOutRemover(this, currentTab))
                    .start();
            currentTab.stopLoading();
            currentTab.onPause();
        } catch (Exception e) {
            // Ignore
        }
        newTabView.onResume();
        host.webView = newTabView;
    }

    private void reportPage(BrowserWebView tab) {
        // Shows the view's URL and writes its title and URL to the host's folder through
        // TabFilesWriter.
        String url = tab.getUrl();
        host.showUrl(url);
        (new TabFilesWriter()).writeTabFiles(tab.getTitle(), url, host.folderName);
    }

    /**
     * Same placement as swapTab, but with no fade; the callers animate the old view themselves.
     */
    private void swapTabInstant(BrowserWebView fromTab, BrowserWebView toTab) {
        toTab.setLayoutParams(host.webViewParams);
        host.removeView(toTab);
        host.addView(toTab, 0);

        try {
            fromTab.onPause();
        } catch (Exception e) {
        }
        toTab.onResume();
        host.webView = toTab;
    }

    public final BrowserWebView getCurrentTab() {
        BrowserWebView returnTab = host.webView;

        // The first call, or any call while super cache is off, keeps the existing view.
        if (fresh || !HostActions.superCacheEnabled) {
            fresh = false;
        } else {
            returnTab = new BrowserWebView(host.activity, host);
            // Records the position being left, so TabActivator drops every entry after it. With
            // [A, B, C] and B current, C is destroyed and the new view D gives [A, B, D] with
            // currentIndex 2.
            currentIndex = tabs.indexOf(host.webView);
            BrowserWebView currentTab = host.webView;

            swapTab(currentTab, returnTab);
            (new Thread(new TabActivator(this, returnTab))).start();
        }

        return returnTab;
    }

    public final void addTab(BrowserWebView view) {
        tabs.add(view);
        currentIndex = tabs.indexOf(view);
    }

    public final boolean goBack() {
        BrowserWebView tab = host.webView;
        // The page's own history comes first; the earlier view in tabs is used only when the page
        // cannot go back.
        if (tab.canGoBack()) {
            tab.goBack();
            return true;
        } else {
            if (!HostActions.superCacheEnabled) {
                return false;
            }
            // Go to earlier tab
            if (currentIndex > 0) {
                BrowserWebView earlier = (BrowserWebView)tabs.get(currentIndex - 1);
                BrowserWebView fromTab = host.webView;
                swapTabInstant(fromTab, earlier);
                // Reset because this view may have been slid or faded away before.
                earlier.setAlpha(1.F);
                earlier.setTranslationY(0);
                if (fromTab != null) {
                    // The view being left slides down one screen height and fades, then
                    // BackSlideRemover detaches it. It stays in tabs, so goForward can return to
                    // it.
                    fromTab.animate()
                            .alpha(0.F)
                            .translationY(host.activity.getScreenHeight())
                            .withEndAction(new BackSlideRemover(this, fromTab))
                            .start();
                }

                reportPage(earlier);
                currentIndex = tabs.indexOf(earlier);
                return true;
            }
            return false;
        }
    }

    public final boolean goForward() {
        BrowserWebView tab = host.webView;
        if (tab.canGoForward()) {
            tab.goForward();
            return true;
        } else {
            if (!HostActions.superCacheEnabled) {
                return false;
            }
            // No next item to be found in tab history, use "future history"
            if (currentIndex + 1 < tabs.size()) {
                BrowserWebView laterTab = (BrowserWebView)tabs.get(currentIndex + 1);
                BrowserWebView fromTab = host.webView;
                swapTabInstant(fromTab, laterTab);
                laterTab.setAlpha(1.F);
                laterTab.setTranslationY(0);
                if (fromTab != null) {
                    // Slides up by one screen height, mirroring goBack.
                    fromTab.animate()
                            .alpha(0.F)
                            .translationY(-host.activity.getScreenHeight())
                            .withEndAction(new ForwardSlideRemover(this, fromTab))
                            .start();
                }

                reportPage(laterTab);
                currentIndex = tabs.indexOf(laterTab);
                return true;
            }

            return false;
        }
    }

    public final void closeAll() {
        // Delete all tabs
        int i = 0;

        BrowserWebView tab;
        // i stays 0, and each pass removes the head entry, so the loop ends once tabs is empty.
        while (i < tabs.size()) {
            tab = (BrowserWebView)tabs.get(i);
            tabs.remove(tab);
            host.removeView(tab);

            try {
                // Destroy errors are ignored, so the remaining views still close.
                tab.destroy();
            } catch (Exception e) {
            }
        }
        tabs.clear();
    }
}
