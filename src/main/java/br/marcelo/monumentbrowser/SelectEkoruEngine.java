/*
 * Singleton that stores Ekoru as the search engine, as label=URL from SearchEngines.ekoruSearch.
 */
package br.marcelo.monumentbrowser;

final class SelectEkoruEngine implements Runnable {
  public static final SelectEkoruEngine INSTANCE = new SelectEkoruEngine();

  public final void run() {
    HostActions.setSearchEngine("Ekoru=" + SearchEngines.ekoruSearch);
  }
}
