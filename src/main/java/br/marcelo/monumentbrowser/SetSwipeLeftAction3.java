package br.marcelo.monumentbrowser;

final class SetSwipeLeftAction3 implements Runnable {
  /**
   * Stateless shared instance; run stores left swipe action 3.
   */
  public static final SetSwipeLeftAction3 INSTANCE = new SetSwipeLeftAction3();

  public final void run() {
    // Passes 3 to setSwipeRightMode, the setter this left swipe choice uses.
    HostActions.setSwipeRightMode(3);
  }
}
