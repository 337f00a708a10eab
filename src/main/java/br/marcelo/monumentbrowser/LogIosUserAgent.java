package br.marcelo.monumentbrowser;

final class LogIosUserAgent implements Runnable {
  /**
   * Stateless shared instance; stores the iOS agent with its label.
   */
  public static final LogIosUserAgent INSTANCE = new LogIosUserAgent();

  public final void run() {
    HostActions.setUserAgent("IOS=" + UserAgents.iosUserAgent);
  }
}
