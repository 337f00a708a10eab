package br.marcelo.monumentbrowser;

final class SetLongPressAction11 implements Runnable {
  /**
   * Stateless shared instance; run stores long press action 11.
   */
  public static final SetLongPressAction11 INSTANCE = new SetLongPressAction11();

  public final void run() {
    // Passes mode 11 straight to setLongPressMode, with no check here.
    HostActions.setLongPressMode(11);
  }
}
