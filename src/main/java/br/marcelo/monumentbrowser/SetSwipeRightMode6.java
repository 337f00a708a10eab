package br.marcelo.monumentbrowser;

final class SetSwipeRightMode6 implements Runnable {
  /**
   * Stateless shared instance; run stores right swipe mode 6.
   */
  public static final SetSwipeRightMode6 INSTANCE = new SetSwipeRightMode6();

  public final void run() {
    HostActions.setSwipeRightMode(6);
  }
}
