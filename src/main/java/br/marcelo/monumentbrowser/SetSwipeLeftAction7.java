package br.marcelo.monumentbrowser;

final class SetSwipeLeftAction7 implements Runnable {
  /**
   * Stateless shared instance; run stores left swipe action 7.
   */
  public static final SetSwipeLeftAction7 INSTANCE = new SetSwipeLeftAction7();

  public final void run() {
    // Passes 7 to setSwipeRightMode, the setter this left swipe choice uses.
    HostActions.setSwipeRightMode(7);
  }
}
