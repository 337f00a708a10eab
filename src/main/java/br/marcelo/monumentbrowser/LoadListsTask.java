/*
 * Copies each list in the two maps into an array under the same key, in BrowserWebView.ruleSets
 * and BrowserWebView.elementHidingRules. It then empties the source maps and reloads the
 * whitelist.
 */
package br.marcelo.monumentbrowser;

import java.util.ArrayList;
import java.util.HashMap;

// Background task for loading rule and suggestion lists.
final class LoadListsTask implements Runnable {
    private HashMap ruleSources;
    private HashMap suggestionSources;

    LoadListsTask(HashMap ruleSources, HashMap suggestionSources) {
        this.ruleSources = ruleSources;
        this.suggestionSources = suggestionSources;
    }

    @Override
    public final void run() {
        for (Object rule : ruleSources.keySet()) {
            // A key already in ruleSets is replaced, not merged.
            BrowserWebView.ruleSets.put((String) rule, ((ArrayList) ruleSources.get(rule))
                    .toArray(new String[((ArrayList) ruleSources.get(rule)).size()]));
        }
        // Cleared only after the loop, because clearing a map while iterating its keySet would
        // throw ConcurrentModificationException.
        ruleSources.clear();
        for (Object key : suggestionSources.keySet()) {
            BrowserWebView.elementHidingRules.put((String) key, ((ArrayList) suggestionSources.get(key)).toArray(
                    new String[((ArrayList) suggestionSources.get(key)).size()]));
        }
        suggestionSources.clear();
        try {
            // A whitelist failure is printed and dropped; the arrays above stay in place.
            HostActions.loadWhitelist();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
