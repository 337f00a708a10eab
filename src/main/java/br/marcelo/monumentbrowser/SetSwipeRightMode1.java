package br.marcelo.monumentbrowser;

final class SetSwipeRightMode1 implements Runnable {
  /**
   * Stateless shared instance; run stores right swipe mode 1.
   */
  public static final SetSwipeRightMode1 INSTANCE = new SetSwipeRightMode1();

  public final void run() {
    HostActions.setSwipeRightMode(1);
  }
}
