package br.marcelo.monumentbrowser;

final class SetLongPressAction13 implements Runnable {
  /**
   * Stateless shared instance; run stores long press action 13.
   */
  public static final SetLongPressAction13 INSTANCE = new SetLongPressAction13();

  public final void run() {
    // Passes mode 13 straight to setLongPressMode, with no check here.
    HostActions.setLongPressMode(13);
  }
}
