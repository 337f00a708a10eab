package br.marcelo.monumentbrowser;

final class SetSwipeMode2 implements Runnable {
  /**
   * Stateless shared instance; run stores swipe mode 2.
   */
  public static final SetSwipeMode2 INSTANCE = new SetSwipeMode2();

  public final void run() {
    HostActions.setSwipeMode(2);
  }
}
