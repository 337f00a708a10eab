package br.marcelo.monumentbrowser;

final class LogWindowsPhoneUserAgent implements Runnable {
  /**
   * Stateless shared instance; stores the Windows Phone agent with its label.
   */
  public static final LogWindowsPhoneUserAgent INSTANCE = new LogWindowsPhoneUserAgent();

  public final void run() {
    HostActions.setUserAgent("Windows Phone=" + UserAgents.windowsPhoneUserAgent);
  }
}
