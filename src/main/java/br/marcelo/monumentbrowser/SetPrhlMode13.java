package br.marcelo.monumentbrowser;

final class SetPrhlMode13 implements Runnable {
  /**
   * Stateless shared instance; run stores mode 13.
   */
  public static final SetPrhlMode13 INSTANCE = new SetPrhlMode13();

  public final void run() {
    HostActions.setPrhlMode(13);
  }
}
