/*
 * Singleton that stores DuckDuckGo as the search engine, as label=URL from
 * SearchEngines.duckDuckGoSearch.
 */
package br.marcelo.monumentbrowser;

final class SelectDuckDuckGoEngine implements Runnable {
  public static final SelectDuckDuckGoEngine INSTANCE = new SelectDuckDuckGoEngine();

  public final void run() {
    HostActions.setSearchEngine("DuckDuckGo=" + SearchEngines.duckDuckGoSearch);
  }
}
