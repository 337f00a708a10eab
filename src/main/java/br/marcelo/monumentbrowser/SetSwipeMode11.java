package br.marcelo.monumentbrowser;

final class SetSwipeMode11 implements Runnable {
  /**
   * Stateless shared instance; run stores swipe mode 11.
   */
  public static final SetSwipeMode11 INSTANCE = new SetSwipeMode11();

  public final void run() {
    HostActions.setSwipeMode(11);
  }
}
