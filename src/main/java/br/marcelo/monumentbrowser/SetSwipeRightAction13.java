package br.marcelo.monumentbrowser;

final class SetSwipeRightAction13 implements Runnable {
  /**
   * Stateless shared instance; run stores right swipe action 13.
   */
  public static final SetSwipeRightAction13 INSTANCE = new SetSwipeRightAction13();

  public final void run() {
    // Passes 13 to setSwipeMode, the setter this right swipe choice uses.
    HostActions.setSwipeMode(13);
  }
}
