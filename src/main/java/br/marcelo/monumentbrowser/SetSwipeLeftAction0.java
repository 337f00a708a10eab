package br.marcelo.monumentbrowser;

final class SetSwipeLeftAction0 implements Runnable {
  /**
   * Stateless shared instance; run stores left swipe action 0.
   */
  public static final SetSwipeLeftAction0 INSTANCE = new SetSwipeLeftAction0();

  public final void run() {
    // Passes 0 to setSwipeRightMode, the setter this left swipe choice uses.
    HostActions.setSwipeRightMode(0);
  }
}
