package br.marcelo.monumentbrowser;

final class SetLongPressAction3 implements Runnable {
  /**
   * Stateless shared instance; run stores long press action 3.
   */
  public static final SetLongPressAction3 INSTANCE = new SetLongPressAction3();

  public final void run() {
    // Passes mode 3 straight to setLongPressMode, with no check here.
    HostActions.setLongPressMode(3);
  }
}
