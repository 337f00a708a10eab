package br.marcelo.monumentbrowser;

final class LogGsmUserAgent implements Runnable {
  /**
   * Stateless shared instance; stores the GSM agent with its label.
   */
  public static final LogGsmUserAgent INSTANCE = new LogGsmUserAgent();

  public final void run() {
    HostActions.setUserAgent("GSM=" + UserAgents.gsmUserAgent);
  }
}
