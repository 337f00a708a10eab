package br.marcelo.monumentbrowser;

final class LogEdgeUserAgent implements Runnable {
  /**
   * Stateless shared instance; stores the Edge agent with its label.
   */
  public static final LogEdgeUserAgent INSTANCE = new LogEdgeUserAgent();

  public final void run() {
    HostActions.setUserAgent("Edge=" + UserAgents.edgeUserAgent);
  }
}
