package br.marcelo.monumentbrowser;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weldedex.ui.Metrics;

import java.io.File;
import java.util.ArrayList;

/**
 * The downloads screen's list: a null entry is the header row (URL field and the running
 * downloads), every other entry one file row. A title (the name filter of the scan) turns the
 * header into the archives' one.
 */
public final class DownloadsAdapter extends RecyclerView.Adapter<FileViewHolder> {
    private MainActivity activity;
    private String title;
    /**
     * Entries are File objects, or null for the header row; the header is counted like any row.
     */
    private ArrayList files;
    private int columns;

    public DownloadsAdapter(MainActivity activity, String title, ArrayList files, RecyclerView view) {
        this.activity = activity;
        this.title = title;
        this.files = files;
        // The list scrolls top to bottom unless its owner set another layout.
        if (view.getLayoutManager() == null) {
            view.setLayoutManager(new LinearLayoutManager(activity));
        }
    }

    /**
     * Hands out the adapter's own list; after changing it, call refresh so the rows follow.
     */
    public static ArrayList getFiles(DownloadsAdapter adapter) {
        return adapter.files;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getColumns() {
        return this.columns;
    }

    public final void setColumns(int columns) {
        this.columns = columns;
    }

    /**
     * Side of the square thumbnail or type label that starts a file row.
     */
    public final int getItemWidth() {
        // The width is the row height, so the thumbnail is square.
        return Metrics.ITEM_HEIGHT;
    }

    /**
     * A new full-width row layout each time, since a row keeps the one it is given.
     */
    public final RecyclerView.LayoutParams getLandscapeParams() {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row is full width and as tall as its
        // content.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, -2);
        params.setMargins(Metrics.mediumSpacing, Metrics.smallSpacing, Metrics.mediumSpacing, Metrics.smallSpacing);
        return params;
    }

    public final LinearLayout.LayoutParams getPortraitParams() {
        // Square, with no margin on the right, where the row's text follows.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getItemWidth(), getItemWidth());
        params.setMargins(Metrics.mediumSpacing, Metrics.mediumSpacing, 0, Metrics.mediumSpacing);
        return params;
    }

    /**
     * Rebinds every row, e.g. after a file was removed from the list.
     */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same view type, for the header as well as for files.
        return new FileViewHolder(this, new FileItemView(this, this.activity));
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        // Casting null to File succeeds, so the header entry reaches showFile as null.
        holder.getItemView().showFile((File) this.files.get(position));
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }
}
