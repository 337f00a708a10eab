package br.marcelo.monumentbrowser;

final class LogDuckDuckGoEngine implements Runnable {
  /**
   * Stateless shared instance; stores DuckDuckGo with its label.
   */
  public static final LogDuckDuckGoEngine INSTANCE = new LogDuckDuckGoEngine();

  public final void run() {
    HostActions.setSearchEngine("DuckDuckGo=" + SearchEngines.duckDuckGoSearch);
  }
}
