package br.marcelo.monumentbrowser;

final class LogQwantEngine implements Runnable {
  /**
   * Stateless shared instance; stores Qwant with its label.
   */
  public static final LogQwantEngine INSTANCE = new LogQwantEngine();

  public final void run() {
    HostActions.setSearchEngine("Qwant=" + SearchEngines.qwantSearch);
  }
}
