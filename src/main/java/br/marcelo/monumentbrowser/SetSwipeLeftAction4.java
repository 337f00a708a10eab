package br.marcelo.monumentbrowser;

final class SetSwipeLeftAction4 implements Runnable {
  /**
   * Stateless shared instance; run stores left swipe action 4.
   */
  public static final SetSwipeLeftAction4 INSTANCE = new SetSwipeLeftAction4();

  public final void run() {
    // Passes 4 to setSwipeRightMode, the setter this left swipe choice uses.
    HostActions.setSwipeRightMode(4);
  }
}
