/*
 * Runs the element-hiding script built by HideElementsTask in the owning tab, on the UI thread it
 * was posted to.
 */
package br.marcelo.monumentbrowser;

final class ResolvedUrlLoader implements Runnable {
  final public void run() {
    host.owner.host.runScript(this.url);
  }

  private HideElementsTask host; private String url;

  ResolvedUrlLoader(HideElementsTask host, String url) {
    this.host = host;
    this.url = url;
  }
}
