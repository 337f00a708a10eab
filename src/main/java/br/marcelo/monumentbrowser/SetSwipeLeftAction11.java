package br.marcelo.monumentbrowser;

final class SetSwipeLeftAction11 implements Runnable {
  /**
   * Stateless shared instance; run stores left swipe action 11.
   */
  public static final SetSwipeLeftAction11 INSTANCE = new SetSwipeLeftAction11();

  public final void run() {
    // Passes 11 to setSwipeRightMode, the setter this left swipe choice uses.
    HostActions.setSwipeRightMode(11);
  }
}
