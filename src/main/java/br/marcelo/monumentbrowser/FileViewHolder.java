/*
 * RecyclerView holder for one downloads row, which keeps the row typed as a FileItemView.
 */
package br.marcelo.monumentbrowser;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class FileViewHolder extends RecyclerView.ViewHolder {
    public FileViewHolder(DownloadsAdapter adapter, FileItemView itemView) {
        super((View) itemView);
        this.adapter = adapter;
        this.itemView = itemView;
    }

    private DownloadsAdapter adapter;

    /**
     * This private field shadows the inherited View-typed itemView, so callers get a FileItemView
     * without a cast.
     */
    public final FileItemView getItemView() {
        return itemView;
    }

    private final FileItemView itemView;
}
