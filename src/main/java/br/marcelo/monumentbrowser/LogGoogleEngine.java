package br.marcelo.monumentbrowser;

final class LogGoogleEngine implements Runnable {
  /**
   * Stateless shared instance; stores Google with its label.
   */
  public static final LogGoogleEngine INSTANCE = new LogGoogleEngine();

  public final void run() {
    HostActions.setSearchEngine("Google=" + SearchEngines.googleSearchAlt);
  }
}
