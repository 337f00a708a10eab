package br.marcelo.monumentbrowser;

final class LogPcUserAgent implements Runnable {
  /**
   * Stateless shared instance; stores the PC agent with its label.
   */
  public static final LogPcUserAgent INSTANCE = new LogPcUserAgent();

  public final void run() {
    HostActions.setUserAgent("ПК=" + UserAgents.desktop);
  }
}
