package br.marcelo.monumentbrowser;

final class SetSwipeLeftAction2 implements Runnable {
  /**
   * Stateless shared instance; run stores left swipe action 2.
   */
  public static final SetSwipeLeftAction2 INSTANCE = new SetSwipeLeftAction2();

  public final void run() {
    // Passes 2 to setSwipeRightMode, the setter this left swipe choice uses.
    HostActions.setSwipeRightMode(2);
  }
}
