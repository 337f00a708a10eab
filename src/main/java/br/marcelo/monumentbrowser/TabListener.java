package br.marcelo.monumentbrowser;

/**
 * Told about a tab's page by BrowserTab.notifyListeners, once the page has loaded (earlier on a
 * night-theme tab).
 */
public interface TabListener {
    /**
     * With a single method, this can be implemented with a lambda.
     */
    void onTab(BrowserTab tab);
}
