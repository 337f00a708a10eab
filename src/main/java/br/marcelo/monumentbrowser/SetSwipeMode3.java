package br.marcelo.monumentbrowser;

final class SetSwipeMode3 implements Runnable {
  /**
   * Stateless shared instance; run stores swipe mode 3.
   */
  public static final SetSwipeMode3 INSTANCE = new SetSwipeMode3();

  public final void run() {
    HostActions.setSwipeMode(3);
  }
}
