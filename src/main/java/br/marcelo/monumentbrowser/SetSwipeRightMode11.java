package br.marcelo.monumentbrowser;

final class SetSwipeRightMode11 implements Runnable {
  /**
   * Stateless shared instance; run stores right swipe mode 11.
   */
  public static final SetSwipeRightMode11 INSTANCE = new SetSwipeRightMode11();

  public final void run() {
    HostActions.setSwipeRightMode(11);
  }
}
