/*
 * Singleton that stores Google as the search engine, as label=URL from SearchEngines.googleSearch.
 */
package br.marcelo.monumentbrowser;

final class SelectGoogleEngine implements Runnable {
  public static final SelectGoogleEngine INSTANCE = new SelectGoogleEngine();

  public final void run() {
    HostActions.setSearchEngine("Google=" + SearchEngines.googleSearch);
  }
}
