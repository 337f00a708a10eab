/*
 * Runnable wrapper that hides the activity's toolbar through setToolbarShown(false).
 */
package br.marcelo.monumentbrowser;

final class ToolbarHiddenRunnable implements Runnable {
  private MainActivity activity;

  ToolbarHiddenRunnable(MainActivity activity) {
    super();
    this.activity = activity;
  }

  public final void run() {
    this.activity.setToolbarShown(false);
  }
}
