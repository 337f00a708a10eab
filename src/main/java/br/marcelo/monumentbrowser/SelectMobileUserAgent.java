/*
 * Singleton that sets the Mobile user agent, as label=string taken from
 * UserAgents.defaultUserAgent.
 */
package br.marcelo.monumentbrowser;

final class SelectMobileUserAgent implements Runnable {
  public static final SelectMobileUserAgent INSTANCE = new SelectMobileUserAgent();

  public final void run() {
    HostActions.setUserAgent("Mobile=" + UserAgents.defaultUserAgent);
  }
}
