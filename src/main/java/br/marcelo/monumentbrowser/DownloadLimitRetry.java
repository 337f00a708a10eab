/*
 * Delayed follow-up of DownloadLimitNotifier that writes "5" into the InputField held by its
 * shared ref, the highest count the limited branch accepts.
 */
package br.marcelo.monumentbrowser;

import com.weldedex.ui.InputField;

final class DownloadLimitRetry implements Runnable {
  private DownloadLimitNotifier parent;

  DownloadLimitRetry(DownloadLimitNotifier parent) {
    super();
    this.parent = parent;
  }

  public final void run() {
    InputField input = (InputField) parent.ref.element;
    input.setInputText("5");
  }
}
