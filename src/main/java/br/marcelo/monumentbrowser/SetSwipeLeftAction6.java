package br.marcelo.monumentbrowser;

final class SetSwipeLeftAction6 implements Runnable {
  /**
   * Stateless shared instance; run stores left swipe action 6.
   */
  public static final SetSwipeLeftAction6 INSTANCE = new SetSwipeLeftAction6();

  public final void run() {
    // Passes 6 to setSwipeRightMode, the setter this left swipe choice uses.
    HostActions.setSwipeRightMode(6);
  }
}
