package br.marcelo.monumentbrowser;

final class SetPrhlMode7 implements Runnable {
  /**
   * Stateless shared instance; run stores mode 7.
   */
  public static final SetPrhlMode7 INSTANCE = new SetPrhlMode7();

  public final void run() {
    HostActions.setPrhlMode(7);
  }
}
