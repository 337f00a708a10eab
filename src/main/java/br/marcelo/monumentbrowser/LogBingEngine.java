package br.marcelo.monumentbrowser;

final class LogBingEngine implements Runnable {
  /**
   * Stateless shared instance; stores Bing with its label.
   */
  public static final LogBingEngine INSTANCE = new LogBingEngine();

  public final void run() {
    HostActions.setSearchEngine("Bing=" + SearchEngines.bingSearch);
  }
}
