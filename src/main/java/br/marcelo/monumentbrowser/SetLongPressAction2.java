package br.marcelo.monumentbrowser;

final class SetLongPressAction2 implements Runnable {
  /**
   * Stateless shared instance; run stores long press action 2.
   */
  public static final SetLongPressAction2 INSTANCE = new SetLongPressAction2();

  public final void run() {
    // Passes mode 2 straight to setLongPressMode, with no check here.
    HostActions.setLongPressMode(2);
  }
}
