package br.marcelo.monumentbrowser;

final class SetSwipeRightMode7 implements Runnable {
  /**
   * Stateless shared instance; run stores right swipe mode 7.
   */
  public static final SetSwipeRightMode7 INSTANCE = new SetSwipeRightMode7();

  public final void run() {
    HostActions.setSwipeRightMode(7);
  }
}
