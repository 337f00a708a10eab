package br.marcelo.monumentbrowser;

final class SetSwipeMode0 implements Runnable {
  /**
   * Stateless shared instance; run stores swipe mode 0.
   */
  public static final SetSwipeMode0 INSTANCE = new SetSwipeMode0();

  public final void run() {
    HostActions.setSwipeMode(0);
  }
}
