package br.marcelo.monumentbrowser;

final class SetSwipeRightMode5 implements Runnable {
  /**
   * Stateless shared instance; run stores right swipe mode 5.
   */
  public static final SetSwipeRightMode5 INSTANCE = new SetSwipeRightMode5();

  public final void run() {
    HostActions.setSwipeRightMode(5);
  }
}
