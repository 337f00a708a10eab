package br.marcelo.monumentbrowser;

final class SetPrhlMode0 implements Runnable {
  /**
   * Stateless shared instance; run stores mode 0.
   */
  public static final SetPrhlMode0 INSTANCE = new SetPrhlMode0();

  public final void run() {
    HostActions.setPrhlMode(0);
  }
}
