package br.marcelo.monumentbrowser;

import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Adapter over a list of files; the bookmarks list (BookmarksListView) and the speed-dial grid
 * (XGridLayout) each build their own rows from it. Callers change items directly and then call
 * notifyDataSetChanged.
 */
abstract class FileListAdapter extends BaseAdapter {
    /**
     * Holds File objects; rename finds an entry with indexOf, so the list must keep the same
     * objects the rows show.
     */
    ArrayList items = new ArrayList();

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items change.
        return position;
    }
}
