/*
 * Singleton that sets the IOS user agent, as label=string from UserAgents.iosUserAgent.
 */
package br.marcelo.monumentbrowser;

final class SelectIosUserAgent implements Runnable {
  public static final SelectIosUserAgent INSTANCE = new SelectIosUserAgent();

  public final void run() {
    HostActions.setUserAgent("IOS=" + UserAgents.iosUserAgent);
  }
}
