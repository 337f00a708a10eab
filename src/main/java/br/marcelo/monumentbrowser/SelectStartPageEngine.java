/*
 * Singleton that stores StartPage as the search engine, as label=URL from
 * SearchEngines.startpageSearch.
 */
package br.marcelo.monumentbrowser;

final class SelectStartPageEngine implements Runnable {
  public static final SelectStartPageEngine INSTANCE = new SelectStartPageEngine();

  public final void run() {
    HostActions.setSearchEngine("StartPage=" + SearchEngines.startpageSearch);
  }
}
