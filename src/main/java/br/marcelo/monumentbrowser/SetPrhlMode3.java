package br.marcelo.monumentbrowser;

final class SetPrhlMode3 implements Runnable {
  /**
   * Stateless shared instance; run stores mode 3.
   */
  public static final SetPrhlMode3 INSTANCE = new SetPrhlMode3();

  public final void run() {
    HostActions.setPrhlMode(3);
  }
}
