package br.marcelo.monumentbrowser;

final class SetActivityFlagTrue implements Runnable {
  private MainActivity activity;

  SetActivityFlagTrue(MainActivity activity) {
    super();
    this.activity = activity;
  }

  public final void run() {
    // Applies the web setting as on.
    this.activity.applyWebSetting(true);
  }
}
