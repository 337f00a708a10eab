package br.marcelo.monumentbrowser;

final class SetActivityFlagFalse implements Runnable {
  private MainActivity activity;

  SetActivityFlagFalse(MainActivity activity) {
    super();
    this.activity = activity;
  }

  public final void run() {
    // Applies the web setting as off.
    this.activity.applyWebSetting(false);
  }
}
