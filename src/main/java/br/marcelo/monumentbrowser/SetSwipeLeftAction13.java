package br.marcelo.monumentbrowser;

final class SetSwipeLeftAction13 implements Runnable {
  /**
   * Stateless shared instance; run stores left swipe action 13.
   */
  public static final SetSwipeLeftAction13 INSTANCE = new SetSwipeLeftAction13();

  public final void run() {
    // Passes 13 to setSwipeRightMode, the setter this left swipe choice uses.
    HostActions.setSwipeRightMode(13);
  }
}
