/*
 * Singleton that stores Monument Browser as the search engine, as label=URL from
 * SearchEngines.monumentSearch.
 */
package br.marcelo.monumentbrowser;

final class SelectMonumentEngine implements Runnable {
  public static final SelectMonumentEngine INSTANCE = new SelectMonumentEngine();

  public final void run() {
    HostActions.setSearchEngine("Monument Browser=" + SearchEngines.monumentSearch);
  }
}
