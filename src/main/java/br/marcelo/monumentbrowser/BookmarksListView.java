package br.marcelo.monumentbrowser;

import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.weldedex.ui.Metrics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The bookmarks list: the entries of one folder under the offline bookmarks root, directories
 * first. Inside a subfolder the first entry is the parent folder, shown as the "..." row. Rows
 * are reordered or moved into a folder by dragging them by their menu icon.
 */
final class BookmarksListView extends ListView implements View.OnDragListener {
    final FileListAdapter adapter;

    /**
     * The folder being shown; null at the bookmarks root.
     */
    File currentFolder;

    /**
     * The row being dragged, hidden until the drag ends.
     */
    FileEntryView draggedView;

    // Shared by every row of this list.
    final LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(Metrics.dp(50), -1);
    /**
     * -2 is WRAP_CONTENT. Weight 1 gives the title the width left between the icon and the menu.
     */
    final LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
    final LinearLayout.LayoutParams menuParams = new LinearLayout.LayoutParams(Metrics.dp(40), -1);

    BookmarksListView(MainActivity activity) {
        super(activity);
        adapter = new EntryAdapter(this);
        setAdapter(adapter);
        setDivider(null);
        setOnDragListener(this);
    }

    /**
     * Shows the given entries of the bookmarks root.
     */
    final void setItems(List items) {
        // null marks the root, so position 0 holds an ordinary entry rather than the "..." row.
        currentFolder = null;
        // Copied, so later changes to the caller's list do not reach the adapter.
        adapter.items = new ArrayList(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final boolean onDrag(View view, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // The drop point is in this list's own coordinates, because the list is its own
                // drag listener.
                int position = pointToPosition((int) event.getX(), (int) event.getY());
                if (draggedView != null && position != INVALID_POSITION) {
                    moveEntry(draggedView.file, position);
                }
                return true;
            case DragEvent.ACTION_DRAG_ENDED:
                // The row comes back whether or not it was dropped on the list.
                if (draggedView != null) {
                    draggedView.setVisibility(View.VISIBLE);
                    draggedView = null;
                }
                return true;
            default:
                // Returning true for every event, ACTION_DRAG_STARTED included, keeps this list
                // receiving the rest of the drag.
                return true;
        }
    }

    /**
     * A drop on a folder row (the "..." row included) moves the entry into that folder; a drop on
     * any other row puts the entry in that row's place.
     */
    private void moveEntry(File file, int position) {
        File target = (File) adapter.items.get(position);
        // A drop on the entry's own row changes nothing.
        if (target.equals(file)) {
            return;
        }
        if (target.isDirectory()) {
            // A folder cannot go into itself or into one of its own subfolders.
            if (target.getPath().startsWith(file.getPath() + File.separator)) {
                return;
            }
            // The row leaves the list only when renameTo succeeds. If it fails, the list is
            // unchanged.
            if (file.renameTo(FileUtils.uniqueFile(new File(target, file.getName())))) {
                adapter.items.remove(file);
            }
        } else {
            adapter.items.remove(file);
            // Inserting at the drop position moves the target row, and the rows after it, down by
            // one.
            adapter.items.add(position, file);
            // The list is sorted by modification time, so the new order is kept by restamping
            // every entry in order; the "..." row is the parent folder and keeps its own time.
            int first = currentFolder != null ? 1 : 0;
            // For example, with 4 entries at the root the stamps are now-4000, now-3000, now-2000
            // and now-1000. They are all in the past and one second apart.
            long time = System.currentTimeMillis() - adapter.items.size() * 1000L;
            for (int i = first; i < adapter.items.size(); i++) {
                ((File) adapter.items.get(i)).setLastModified(time + i * 1000L);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds one FileEntryView per entry; the row at position 0 is the "..." row inside a
     * subfolder.
     */
    static final class EntryAdapter extends FileListAdapter {
        private final BookmarksListView list;

        EntryAdapter(BookmarksListView list) {
            this.list = list;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // A new row is built on every call; convertView is never reused.
            return new FileEntryView(list, list.getContext(), list, this, (File) items.get(position), position);
        }
    }
}
