package br.marcelo.monumentbrowser;

final class SetSwipeRightMode8 implements Runnable {
  /**
   * Stateless shared instance; run stores right swipe mode 8.
   */
  public static final SetSwipeRightMode8 INSTANCE = new SetSwipeRightMode8();

  public final void run() {
    HostActions.setSwipeRightMode(8);
  }
}
