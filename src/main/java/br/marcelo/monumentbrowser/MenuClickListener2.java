package br.marcelo.monumentbrowser;

import android.view.View;

/**
 * Opens the status panel on a new thread on each click; nothing stops several panels starting at
 * once.
 */
final class MenuClickListener2 implements View.OnClickListener {
    final StatusOptionsFunction status;

    MenuClickListener2(StatusOptionsFunction status) {
        this.status = status;
    }

    @Override
    public final void onClick(View view) {
        (new Thread(new CacheFileDeleter(this))).start();
    }
}
