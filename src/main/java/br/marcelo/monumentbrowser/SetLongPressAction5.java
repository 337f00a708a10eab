package br.marcelo.monumentbrowser;

final class SetLongPressAction5 implements Runnable {
  /**
   * Stateless shared instance; run stores long press action 5.
   */
  public static final SetLongPressAction5 INSTANCE = new SetLongPressAction5();

  public final void run() {
    // Passes mode 5 straight to setLongPressMode, with no check here.
    HostActions.setLongPressMode(5);
  }
}
