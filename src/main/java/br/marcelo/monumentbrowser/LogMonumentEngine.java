package br.marcelo.monumentbrowser;

final class LogMonumentEngine implements Runnable {
  /**
   * Stateless shared instance; stores Monument Browser search with its label.
   */
  public static final LogMonumentEngine INSTANCE = new LogMonumentEngine();

  public final void run() {
    HostActions.setSearchEngine("Monument Browser=" + SearchEngines.monumentSearch);
  }
}
