package br.marcelo.monumentbrowser;

final class SetLongPressAction7 implements Runnable {
  /**
   * Stateless shared instance; run stores long press action 7.
   */
  public static final SetLongPressAction7 INSTANCE = new SetLongPressAction7();

  public final void run() {
    // Passes mode 7 straight to setLongPressMode, with no check here.
    HostActions.setLongPressMode(7);
  }
}
