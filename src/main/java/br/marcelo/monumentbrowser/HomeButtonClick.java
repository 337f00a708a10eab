/*
 * Click listener that opens the search screen without any search text.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

final class HomeButtonClick implements View.OnClickListener {

    private SearchBoxSetup parent;

    @Override
    public final void onClick(View it) {
        // This is the same openSearch call that OpenSearchAction makes.
        MainActivity.openSearch(this.parent.parent.activity, (String) null, 1, (Object) null);
    }

    HomeButtonClick( SearchBoxSetup parent) {
        this.parent = parent;
    }
}
