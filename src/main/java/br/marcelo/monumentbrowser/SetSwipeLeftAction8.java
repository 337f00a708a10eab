package br.marcelo.monumentbrowser;

final class SetSwipeLeftAction8 implements Runnable {
  /**
   * Stateless shared instance; run stores left swipe action 8.
   */
  public static final SetSwipeLeftAction8 INSTANCE = new SetSwipeLeftAction8();

  public final void run() {
    // Passes 8 to setSwipeRightMode, the setter this left swipe choice uses.
    HostActions.setSwipeRightMode(8);
  }
}
