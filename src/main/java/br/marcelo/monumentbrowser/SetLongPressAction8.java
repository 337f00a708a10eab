package br.marcelo.monumentbrowser;

final class SetLongPressAction8 implements Runnable {
  /**
   * Stateless shared instance; run stores long press action 8.
   */
  public static final SetLongPressAction8 INSTANCE = new SetLongPressAction8();

  public final void run() {
    // Passes mode 8 straight to setLongPressMode, with no check here.
    HostActions.setLongPressMode(8);
  }
}
