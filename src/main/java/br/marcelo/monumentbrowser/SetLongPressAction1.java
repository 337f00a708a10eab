package br.marcelo.monumentbrowser;

final class SetLongPressAction1 implements Runnable {
  /**
   * Stateless shared instance; run stores long press action 1.
   */
  public static final SetLongPressAction1 INSTANCE = new SetLongPressAction1();

  public final void run() {
    // Passes mode 1 straight to setLongPressMode, with no check here.
    HostActions.setLongPressMode(1);
  }
}
