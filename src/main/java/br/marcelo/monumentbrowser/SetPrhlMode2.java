package br.marcelo.monumentbrowser;

final class SetPrhlMode2 implements Runnable {
  /**
   * Stateless shared instance; run stores mode 2.
   */
  public static final SetPrhlMode2 INSTANCE = new SetPrhlMode2();

  public final void run() {
    HostActions.setPrhlMode(2);
  }
}
