package br.marcelo.monumentbrowser;

final class SetPrhlMode6 implements Runnable {
  /**
   * Stateless shared instance; run stores mode 6.
   */
  public static final SetPrhlMode6 INSTANCE = new SetPrhlMode6();

  public final void run() {
    HostActions.setPrhlMode(6);
  }
}
