package br.marcelo.monumentbrowser;

final class SetSwipeRightAction5 implements Runnable {
  /**
   * Stateless shared instance; run stores right swipe action 5.
   */
  public static final SetSwipeRightAction5 INSTANCE = new SetSwipeRightAction5();

  public final void run() {
    // Passes 5 to setSwipeMode, the setter this right swipe choice uses.
    HostActions.setSwipeMode(5);
  }
}
