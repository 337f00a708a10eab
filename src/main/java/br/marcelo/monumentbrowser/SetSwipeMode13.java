package br.marcelo.monumentbrowser;

final class SetSwipeMode13 implements Runnable {
  /**
   * Stateless shared instance; run stores swipe mode 13.
   */
  public static final SetSwipeMode13 INSTANCE = new SetSwipeMode13();

  public final void run() {
    HostActions.setSwipeMode(13);
  }
}
