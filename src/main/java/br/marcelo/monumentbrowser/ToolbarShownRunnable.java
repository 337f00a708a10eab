/*
 * Runnable wrapper that shows the activity's toolbar through setToolbarShown(true).
 */
package br.marcelo.monumentbrowser;

final class ToolbarShownRunnable implements Runnable {
  private MainActivity activity;

  ToolbarShownRunnable(MainActivity activity) {
    super();
    this.activity = activity;
  }

  public final void run() {
    this.activity.setToolbarShown(true);
  }
}
