package br.marcelo.monumentbrowser;

final class SetSwipeRightAction6 implements Runnable {
  /**
   * Stateless shared instance; run stores right swipe action 6.
   */
  public static final SetSwipeRightAction6 INSTANCE = new SetSwipeRightAction6();

  public final void run() {
    // Passes 6 to setSwipeMode, the setter this right swipe choice uses.
    HostActions.setSwipeMode(6);
  }
}
