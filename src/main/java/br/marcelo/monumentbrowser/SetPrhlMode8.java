package br.marcelo.monumentbrowser;

final class SetPrhlMode8 implements Runnable {
  /**
   * Stateless shared instance; run stores mode 8.
   */
  public static final SetPrhlMode8 INSTANCE = new SetPrhlMode8();

  public final void run() {
    HostActions.setPrhlMode(8);
  }
}
