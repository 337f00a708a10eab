/*
 * Singleton that stores Ecosia as the search engine, as label=URL from SearchEngines.ecosiaSearch.
 */
package br.marcelo.monumentbrowser;

final class SelectEcosiaEngine implements Runnable {
  public static final SelectEcosiaEngine INSTANCE = new SelectEcosiaEngine();

  public final void run() {
    HostActions.setSearchEngine("Ecosia=" + SearchEngines.ecosiaSearch);
  }
}
