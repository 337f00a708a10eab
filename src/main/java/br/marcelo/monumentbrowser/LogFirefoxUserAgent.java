package br.marcelo.monumentbrowser;

final class LogFirefoxUserAgent implements Runnable {
  /**
   * Stateless shared instance; stores the Firefox agent with its label.
   */
  public static final LogFirefoxUserAgent INSTANCE = new LogFirefoxUserAgent();

  public final void run() {
    HostActions.setUserAgent("Firefox=" + UserAgents.firefoxUserAgent);
  }
}
