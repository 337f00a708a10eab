package br.marcelo.monumentbrowser;

final class SetSwipeMode8 implements Runnable {
  /**
   * Stateless shared instance; run stores swipe mode 8.
   */
  public static final SetSwipeMode8 INSTANCE = new SetSwipeMode8();

  public final void run() {
    HostActions.setSwipeMode(8);
  }
}
