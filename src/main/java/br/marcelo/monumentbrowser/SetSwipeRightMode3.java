package br.marcelo.monumentbrowser;

final class SetSwipeRightMode3 implements Runnable {
  /**
   * Stateless shared instance; run stores right swipe mode 3.
   */
  public static final SetSwipeRightMode3 INSTANCE = new SetSwipeRightMode3();

  public final void run() {
    HostActions.setSwipeRightMode(3);
  }
}
