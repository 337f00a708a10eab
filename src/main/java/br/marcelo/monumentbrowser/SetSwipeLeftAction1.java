package br.marcelo.monumentbrowser;

final class SetSwipeLeftAction1 implements Runnable {
  /**
   * Stateless shared instance; run stores left swipe action 1.
   */
  public static final SetSwipeLeftAction1 INSTANCE = new SetSwipeLeftAction1();

  public final void run() {
    // Passes 1 to setSwipeRightMode, the setter this left swipe choice uses.
    HostActions.setSwipeRightMode(1);
  }
}
