package br.marcelo.monumentbrowser;

final class SetSwipeLeftAction5 implements Runnable {
  /**
   * Stateless shared instance; run stores left swipe action 5.
   */
  public static final SetSwipeLeftAction5 INSTANCE = new SetSwipeLeftAction5();

  public final void run() {
    // Passes 5 to setSwipeRightMode, the setter this left swipe choice uses.
    HostActions.setSwipeRightMode(5);
  }
}
