package br.marcelo.monumentbrowser;

final class SetPrhlMode10 implements Runnable {
  /**
   * Stateless shared instance; run stores mode 10.
   */
  public static final SetPrhlMode10 INSTANCE = new SetPrhlMode10();

  public final void run() {
    HostActions.setPrhlMode(10);
  }
}
