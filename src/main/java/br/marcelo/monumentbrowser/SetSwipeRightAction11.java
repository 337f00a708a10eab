package br.marcelo.monumentbrowser;

final class SetSwipeRightAction11 implements Runnable {
  /**
   * Stateless shared instance; run stores right swipe action 11.
   */
  public static final SetSwipeRightAction11 INSTANCE = new SetSwipeRightAction11();

  public final void run() {
    // Passes 11 to setSwipeMode, the setter this right swipe choice uses.
    HostActions.setSwipeMode(11);
  }
}
