package br.marcelo.monumentbrowser;

final class SetPrhlMode2Repeat implements Runnable {
  /**
   * Stores mode 2, the same value as SetPrhlMode2.
   */
  public static final SetPrhlMode2Repeat INSTANCE = new SetPrhlMode2Repeat();

  public final void run() {
    HostActions.setPrhlMode(2);
  }
}
