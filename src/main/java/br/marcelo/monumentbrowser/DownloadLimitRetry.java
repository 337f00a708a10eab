package br.marcelo.monumentbrowser;

final class DownloadLimitRetry implements Runnable {
  private DownloadLimitNotifier parent;

  DownloadLimitRetry(DownloadLimitNotifier parent) {
    super();
    this.parent = parent;
  }

  public final void run() {
    // Resets the input held by the notifier's reference to the allowed maximum of 5.
    com.a.a.k input = (com.a.a.k) parent.ref.a;
    input.a("5");
  }
}
