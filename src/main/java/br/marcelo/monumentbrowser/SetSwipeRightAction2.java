package br.marcelo.monumentbrowser;

final class SetSwipeRightAction2 implements Runnable {
  /**
   * Stateless shared instance; run stores right swipe action 2.
   */
  public static final SetSwipeRightAction2 INSTANCE = new SetSwipeRightAction2();

  public final void run() {
    // Passes 2 to setSwipeMode, the setter this right swipe choice uses.
    HostActions.setSwipeMode(2);
  }
}
