/*
 * Singleton that sets the Firefox Mobile user agent, as label=string from
 * UserAgents.firefoxMobileUserAgent.
 */
package br.marcelo.monumentbrowser;

final class SelectFirefoxMobileUserAgent implements Runnable {
  public static final SelectFirefoxMobileUserAgent INSTANCE = new SelectFirefoxMobileUserAgent();

  public final void run() {
    HostActions.setUserAgent("Firefox Mobile=" + UserAgents.firefoxMobileUserAgent);
  }
}
