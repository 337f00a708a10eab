/*
 * A GestureDetector that delivers events to an AddressBarGestureListener and also keeps a
 * reference to the address bar.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;
import android.view.GestureDetector;

final class SwipeDetector extends GestureDetector {
   private AddressBar controller;

   public SwipeDetector(AddressBar controller, Context context, AddressBarGestureListener listener) {
      super(context, listener);
      this.controller = controller;
   }
}
