package br.marcelo.monumentbrowser;

final class SetLongPressAction6 implements Runnable {
  /**
   * Stateless shared instance; run stores long press action 6.
   */
  public static final SetLongPressAction6 INSTANCE = new SetLongPressAction6();

  public final void run() {
    // Passes mode 6 straight to setLongPressMode, with no check here.
    HostActions.setLongPressMode(6);
  }
}
