package br.marcelo.monumentbrowser;

final class LogEkoruEngine implements Runnable {
  /**
   * Stateless shared instance; stores Ekoru with its label.
   */
  public static final LogEkoruEngine INSTANCE = new LogEkoruEngine();

  public final void run() {
    HostActions.setSearchEngine("Ekoru=" + SearchEngines.ekoruSearch);
  }
}
