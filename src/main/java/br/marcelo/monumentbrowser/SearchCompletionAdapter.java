package br.marcelo.monumentbrowser;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Suggestions for an address field: the recent search terms that SearchTermSaver keeps, newest
 * first, filtered by what has been typed.
 */
public final class SearchCompletionAdapter extends ArrayAdapter<String> {

    public SearchCompletionAdapter(MainActivity activity) {
        super(activity, android.R.layout.simple_dropdown_item_1line);
    }

    /**
     * Reloads the terms from the file; a missing file leaves the list empty.
     */
    public final void refresh() {
        // Cleared first so terms never pile up across refreshes; on a read failure the list stays
        // empty.
        clear();
        try {
            String[] terms = FileUtils.readText(FileUtils.getRecentSearchTerms()).split("\n");
            for (String term : terms) {
                // Blank lines at the start or between terms are skipped; split already drops
                // trailing ones.
                if (term.length() > 0) add(term);
            }
        } catch (Exception e) {
        }
    }

    // Rows take the text color of the current theme, to match the themed dropdown background.
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because the root of simple_dropdown_item_1line is a TextView.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setTextColor(ThemeColors.getTextColor());
        return row;
    }
}
