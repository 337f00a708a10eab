/*
 * Singleton that sets the Windows Phone user agent, as label=string from
 * UserAgents.windowsPhoneUserAgent.
 */
package br.marcelo.monumentbrowser;

final class SelectWindowsPhoneUserAgent implements Runnable {
  public static final SelectWindowsPhoneUserAgent INSTANCE = new SelectWindowsPhoneUserAgent();

  public final void run() {
    HostActions.setUserAgent("Windows Phone=" + UserAgents.windowsPhoneUserAgent);
  }
}
