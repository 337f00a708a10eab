package br.marcelo.monumentbrowser;

final class SetPrhlMode5 implements Runnable {
  /**
   * Stateless shared instance; run stores mode 5.
   */
  public static final SetPrhlMode5 INSTANCE = new SetPrhlMode5();

  public final void run() {
    HostActions.setPrhlMode(5);
  }
}
