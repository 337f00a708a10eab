/*
 * Singleton that sets the Firefox user agent, as label=string from UserAgents.firefoxUserAgent.
 */
package br.marcelo.monumentbrowser;

final class SelectFirefoxUserAgent implements Runnable {
  public static final SelectFirefoxUserAgent INSTANCE = new SelectFirefoxUserAgent();

  public final void run() {
    HostActions.setUserAgent("Firefox=" + UserAgents.firefoxUserAgent);
  }
}
