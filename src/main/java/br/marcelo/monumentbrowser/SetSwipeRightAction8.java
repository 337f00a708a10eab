package br.marcelo.monumentbrowser;

final class SetSwipeRightAction8 implements Runnable {
  /**
   * Stateless shared instance; run stores right swipe action 8.
   */
  public static final SetSwipeRightAction8 INSTANCE = new SetSwipeRightAction8();

  public final void run() {
    // Passes 8 to setSwipeMode, the setter this right swipe choice uses.
    HostActions.setSwipeMode(8);
  }
}
