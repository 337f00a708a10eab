package br.marcelo.monumentbrowser;

final class SetSwipeRightMode13 implements Runnable {
  /**
   * Stateless shared instance; run stores right swipe mode 13.
   */
  public static final SetSwipeRightMode13 INSTANCE = new SetSwipeRightMode13();

  public final void run() {
    HostActions.setSwipeRightMode(13);
  }
}
