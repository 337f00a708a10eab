package br.marcelo.monumentbrowser;

final class SetSwipeRightAction4 implements Runnable {
  /**
   * Stateless shared instance; run stores right swipe action 4.
   */
  public static final SetSwipeRightAction4 INSTANCE = new SetSwipeRightAction4();

  public final void run() {
    // Passes 4 to setSwipeMode, the setter this right swipe choice uses.
    HostActions.setSwipeMode(4);
  }
}
