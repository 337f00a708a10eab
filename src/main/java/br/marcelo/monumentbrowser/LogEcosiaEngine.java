package br.marcelo.monumentbrowser;

final class LogEcosiaEngine implements Runnable {
  /**
   * Stateless shared instance; stores Ecosia with its label.
   */
  public static final LogEcosiaEngine INSTANCE = new LogEcosiaEngine();

  public final void run() {
    HostActions.setSearchEngine("Ecosia=" + SearchEngines.ecosiaSearch);
  }
}
