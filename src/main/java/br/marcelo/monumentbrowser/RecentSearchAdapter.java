/*
 * Autocomplete adapter whose items are the stored recent search terms, loaded by
 * RecentSearchLoader on a background thread.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;
import android.widget.ArrayAdapter;

import br.marcelu.monumentbrowser.R;

public final class RecentSearchAdapter extends ArrayAdapter {
   public RecentSearchAdapter(Context context) {
      super(context, R.layout.autocomplete_dropdown_item);
   }

   public final void loadRecentSearches() {
      (new Thread(new RecentSearchLoader(this))).start();
   }
}
