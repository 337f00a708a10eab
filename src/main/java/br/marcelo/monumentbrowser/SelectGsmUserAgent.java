/*
 * Singleton that sets the GSM user agent, as label=string from UserAgents.gsmUserAgent.
 */
package br.marcelo.monumentbrowser;

final class SelectGsmUserAgent implements Runnable {
  public static final SelectGsmUserAgent INSTANCE = new SelectGsmUserAgent();

  public final void run() {
    HostActions.setUserAgent("GSM=" + UserAgents.gsmUserAgent);
  }
}
