/*
 * Settable boolean flag: latch() sets it, clear() resets it to false, and isLatched() reads it.
 */
package br.marcelo.monumentbrowser;

public final class Latch {
  private boolean latched = false;

  public final void clear(boolean clear) {
    this.latched = false;
  }

  public final boolean isLatched() {
    return this.latched;
  }

  public final void latch() {
    this.latched = true;
  }
}
