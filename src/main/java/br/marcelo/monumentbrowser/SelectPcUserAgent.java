/*
 * Singleton that sets the desktop user agent under the "ПК" label, taken from UserAgents.desktop.
 */
package br.marcelo.monumentbrowser;

final class SelectPcUserAgent implements Runnable {
  public static final SelectPcUserAgent INSTANCE = new SelectPcUserAgent();

  public final void run() {
    HostActions.setUserAgent("ПК=" + UserAgents.desktop);
  }
}
