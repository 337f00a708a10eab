package br.marcelo.monumentbrowser;

final class SetLongPressAction0 implements Runnable {
  /**
   * Stateless shared instance; run stores long press action 0.
   */
  public static final SetLongPressAction0 INSTANCE = new SetLongPressAction0();

  public final void run() {
    // Passes mode 0 straight to setLongPressMode, with no check here.
    HostActions.setLongPressMode(0);
  }
}
