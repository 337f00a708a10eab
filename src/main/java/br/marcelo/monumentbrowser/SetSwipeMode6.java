package br.marcelo.monumentbrowser;

final class SetSwipeMode6 implements Runnable {
  /**
   * Stateless shared instance; run stores swipe mode 6.
   */
  public static final SetSwipeMode6 INSTANCE = new SetSwipeMode6();

  public final void run() {
    HostActions.setSwipeMode(6);
  }
}
