package br.marcelo.monumentbrowser;

final class SetPrhlMode11 implements Runnable {
  /**
   * Stateless shared instance; run stores mode 11.
   */
  public static final SetPrhlMode11 INSTANCE = new SetPrhlMode11();

  public final void run() {
    HostActions.setPrhlMode(11);
  }
}
