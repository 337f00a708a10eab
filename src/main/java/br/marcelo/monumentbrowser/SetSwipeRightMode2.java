package br.marcelo.monumentbrowser;

final class SetSwipeRightMode2 implements Runnable {
  /**
   * Stateless shared instance; run stores right swipe mode 2.
   */
  public static final SetSwipeRightMode2 INSTANCE = new SetSwipeRightMode2();

  public final void run() {
    HostActions.setSwipeRightMode(2);
  }
}
