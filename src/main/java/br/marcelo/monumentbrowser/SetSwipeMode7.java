package br.marcelo.monumentbrowser;

final class SetSwipeMode7 implements Runnable {
  /**
   * Stateless shared instance; run stores swipe mode 7.
   */
  public static final SetSwipeMode7 INSTANCE = new SetSwipeMode7();

  public final void run() {
    HostActions.setSwipeMode(7);
  }
}
