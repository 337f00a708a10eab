package br.marcelo.monumentbrowser;

final class SetSwipeRightAction3 implements Runnable {
  /**
   * Stateless shared instance; run stores right swipe action 3.
   */
  public static final SetSwipeRightAction3 INSTANCE = new SetSwipeRightAction3();

  public final void run() {
    // Passes 3 to setSwipeMode, the setter this right swipe choice uses.
    HostActions.setSwipeMode(3);
  }
}
