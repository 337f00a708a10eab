package br.marcelo.monumentbrowser;

final class SetLongPressAction10 implements Runnable {
  /**
   * Stateless shared instance; run stores long press action 10.
   */
  public static final SetLongPressAction10 INSTANCE = new SetLongPressAction10();

  public final void run() {
    // Passes mode 10 straight to setLongPressMode, with no check here.
    HostActions.setLongPressMode(10);
  }
}
