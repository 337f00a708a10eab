/*
 * Only the public constructor, whose byte argument is ignored, can create instances.
 */
package br.marcelo.monumentbrowser;

public final class NonInstantiable {
   private NonInstantiable() {
   }

   public NonInstantiable(byte marker) {
      this();
   }
}
