package br.marcelo.monumentbrowser;

final class SetSwipeRightAction1 implements Runnable {
  /**
   * Stateless shared instance; run stores right swipe action 1.
   */
  public static final SetSwipeRightAction1 INSTANCE = new SetSwipeRightAction1();

  public final void run() {
    // Passes 1 to setSwipeMode, the setter this right swipe choice uses.
    HostActions.setSwipeMode(1);
  }
}
