/*
 * Singleton that sets the Edge user agent, as label=string from UserAgents.edgeUserAgent.
 */
package br.marcelo.monumentbrowser;

final class SelectEdgeUserAgent implements Runnable {
  public static final SelectEdgeUserAgent INSTANCE = new SelectEdgeUserAgent();

  public final void run() {
    HostActions.setUserAgent("Edge=" + UserAgents.edgeUserAgent);
  }
}
