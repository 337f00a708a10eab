package br.marcelo.monumentbrowser;

final class SetPrhlMode4 implements Runnable {
  /**
   * Stateless shared instance; run stores mode 4.
   */
  public static final SetPrhlMode4 INSTANCE = new SetPrhlMode4();

  public final void run() {
    HostActions.setPrhlMode(4);
  }
}
