/*
 * Shared click listener with an empty handler: a view given it accepts clicks and ignores them.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class CloserClickConsumer implements View.OnClickListener {

    public static final CloserClickConsumer INSTANCE = new CloserClickConsumer();

    @Override
    public void onClick(View view) {}
}
