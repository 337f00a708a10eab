package br.marcelo.monumentbrowser;

final class SetSwipeRightAction0 implements Runnable {
  /**
   * Stateless shared instance; run stores right swipe action 0.
   */
  public static final SetSwipeRightAction0 INSTANCE = new SetSwipeRightAction0();

  public final void run() {
    // Passes 0 to setSwipeMode, the setter this right swipe choice uses.
    HostActions.setSwipeMode(0);
  }
}
