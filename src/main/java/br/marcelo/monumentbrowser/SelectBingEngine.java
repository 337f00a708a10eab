/*
 * Singleton that stores Bing as the search engine, as label=URL from SearchEngines.bingSearch.
 */
package br.marcelo.monumentbrowser;

final class SelectBingEngine implements Runnable {
  public static final SelectBingEngine INSTANCE = new SelectBingEngine();

  public final void run() {
    HostActions.setSearchEngine("Bing=" + SearchEngines.bingSearch);
  }
}
