package br.marcelo.monumentbrowser;

final class SetPrhlMode1 implements Runnable {
  /**
   * Stateless shared instance; run stores mode 1.
   */
  public static final SetPrhlMode1 INSTANCE = new SetPrhlMode1();

  public final void run() {
    HostActions.setPrhlMode(1);
  }
}
