/*
 * Singleton that stores Qwant as the search engine, as label=URL from SearchEngines.qwantSearch.
 */
package br.marcelo.monumentbrowser;

final class SelectQwantEngine implements Runnable {
  public static final SelectQwantEngine INSTANCE = new SelectQwantEngine();

  public final void run() {
    HostActions.setSearchEngine("Qwant=" + SearchEngines.qwantSearch);
  }
}
