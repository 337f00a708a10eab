package br.marcelo.monumentbrowser;

final class LogFirefoxMobileUserAgent implements Runnable {
  /**
   * Stateless shared instance; stores the Firefox Mobile agent with its label.
   */
  public static final LogFirefoxMobileUserAgent INSTANCE = new LogFirefoxMobileUserAgent();

  public final void run() {
    HostActions.setUserAgent("Firefox Mobile=" + UserAgents.firefoxMobileUserAgent);
  }
}
