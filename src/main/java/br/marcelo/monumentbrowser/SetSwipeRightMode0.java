package br.marcelo.monumentbrowser;

final class SetSwipeRightMode0 implements Runnable {
  /**
   * Stateless shared instance; run stores right swipe mode 0.
   */
  public static final SetSwipeRightMode0 INSTANCE = new SetSwipeRightMode0();

  public final void run() {
    HostActions.setSwipeRightMode(0);
  }
}
