package br.marcelo.monumentbrowser;

final class SetSwipeMode1 implements Runnable {
  /**
   * Stateless shared instance; run stores swipe mode 1.
   */
  public static final SetSwipeMode1 INSTANCE = new SetSwipeMode1();

  public final void run() {
    HostActions.setSwipeMode(1);
  }
}
