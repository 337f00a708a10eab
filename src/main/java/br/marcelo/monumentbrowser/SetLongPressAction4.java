package br.marcelo.monumentbrowser;

final class SetLongPressAction4 implements Runnable {
  /**
   * Stateless shared instance; run stores long press action 4.
   */
  public static final SetLongPressAction4 INSTANCE = new SetLongPressAction4();

  public final void run() {
    // Passes mode 4 straight to setLongPressMode, with no check here.
    HostActions.setLongPressMode(4);
  }
}
