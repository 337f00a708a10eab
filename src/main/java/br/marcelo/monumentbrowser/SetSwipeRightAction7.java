package br.marcelo.monumentbrowser;

final class SetSwipeRightAction7 implements Runnable {
  /**
   * Stateless shared instance; run stores right swipe action 7.
   */
  public static final SetSwipeRightAction7 INSTANCE = new SetSwipeRightAction7();

  public final void run() {
    // Passes 7 to setSwipeMode, the setter this right swipe choice uses.
    HostActions.setSwipeMode(7);
  }
}
