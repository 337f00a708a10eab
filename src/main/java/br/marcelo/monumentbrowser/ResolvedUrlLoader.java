package br.marcelo.monumentbrowser;

final class ResolvedUrlLoader implements Runnable {
  final public void run() {
    host.owner.host.runScript(this.url);
  }

  private PlaylistResolver host; private String url;

  ResolvedUrlLoader(PlaylistResolver host, String url) {
    this.host = host;
    this.url = url;
  }
}
