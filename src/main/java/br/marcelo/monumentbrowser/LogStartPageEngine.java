package br.marcelo.monumentbrowser;

final class LogStartPageEngine implements Runnable {
  /**
   * Stateless shared instance; stores StartPage with its label.
   */
  public static final LogStartPageEngine INSTANCE = new LogStartPageEngine();

  public final void run() {
    HostActions.setSearchEngine("StartPage=" + SearchEngines.startpageSearch);
  }
}
