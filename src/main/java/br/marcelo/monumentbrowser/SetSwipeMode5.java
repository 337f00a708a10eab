package br.marcelo.monumentbrowser;

final class SetSwipeMode5 implements Runnable {
  /**
   * Stateless shared instance; run stores swipe mode 5.
   */
  public static final SetSwipeMode5 INSTANCE = new SetSwipeMode5();

  public final void run() {
    HostActions.setSwipeMode(5);
  }
}
