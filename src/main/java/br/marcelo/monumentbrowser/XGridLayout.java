package br.marcelo.monumentbrowser;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The speed-dial grid on the home screen: one ShortcutTile per shortcut folder. The activity sets
 * the column width; the grid takes the full height of its tiles, so it scrolls with the page that
 * holds it.
 */
final class XGridLayout extends GridView {
    final FileListAdapter adapter;

    XGridLayout(MainActivity activity) {
        super(activity);
        adapter = new TileAdapter(activity);
        // AUTO_FIT fits as many columns as the column width allows, and STRETCH_COLUMN_WIDTH
        // spreads the leftover width over them.
        setNumColumns(GridView.AUTO_FIT);
        setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        setAdapter(adapter);
    }

    final void setItems(List items) {
        // A copy, so later changes to the caller's list do not reach the adapter.
        adapter.items = new ArrayList(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured with an unbounded height so every row is laid out and nothing scrolls inside.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    /**
     * A tile reads its files from its folder: URL, TITLE (kept in the tile's iconFile, as the edit
     * and shortcut actions expect) and the ICON image; LoadIconTask fills it in off the UI thread.
     */
    static final class TileAdapter extends FileListAdapter {
        private final MainActivity activity;

        TileAdapter(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            File folder = (File) items.get(position);
            // A recycled tile of the same folder is already filled in.
            if (convertView instanceof ShortcutTile && ((ShortcutTile) convertView).folder.equals(folder)) {
                return convertView;
            }
            // Any other convertView is not reused, so each folder gets a fresh tile.
            ShortcutTile tile = new ShortcutTile(folder, activity);
            tile.urlFile = new File(folder, AppConstants.KEY_URL);
            tile.iconFile = new File(folder, AppConstants.KEY_TITLE);
            tile.imageFile = new File(folder, AppConstants.KEY_ICON);
            // One thread per new tile. The tile is returned at once and filled in when the load
            // ends.
            new Thread(new LoadIconTask(activity, tile.urlFile, tile.iconFile, tile.imageFile, tile)).start();
            return tile;
        }
    }
}
