package br.marcelo.monumentbrowser;

final class SetSwipeMode4 implements Runnable {
  /**
   * Stateless shared instance; run stores swipe mode 4.
   */
  public static final SetSwipeMode4 INSTANCE = new SetSwipeMode4();

  public final void run() {
    HostActions.setSwipeMode(4);
  }
}
