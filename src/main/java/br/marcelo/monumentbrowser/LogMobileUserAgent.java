package br.marcelo.monumentbrowser;

final class LogMobileUserAgent implements Runnable {
  /**
   * Stateless shared instance; stores the mobile agent with its label.
   */
  public static final LogMobileUserAgent INSTANCE = new LogMobileUserAgent();

  public final void run() {
    HostActions.setUserAgent("Mobile=" + UserAgents.defaultUserAgent);
  }
}
