package br.marcelo.monumentbrowser;

final class SetSwipeRightMode4 implements Runnable {
  /**
   * Stateless shared instance; run stores right swipe mode 4.
   */
  public static final SetSwipeRightMode4 INSTANCE = new SetSwipeRightMode4();

  public final void run() {
    HostActions.setSwipeRightMode(4);
  }
}
