package br.marcelo.monumentbrowser;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one find-in-page bar and the tab it searches; FindBarBuilder fills every field
 * before any listener can run.
 */
final class FindBarState {
    BrowserTab tab;
    /**
     * The bar view that is added to and removed from tab.addressBar.
     */
    RelativeLayout toolbar;
    EditText searchBox;
    TextView prev;
    TextView next;
    // Shows "n / m": the 1-based current match over the match count.
    TextView stats;
}
