/*
 * Second half of the scan started by ScanFilesRunnable, reading the activity, the filter and the
 * column count from it.
 */
package br.marcelo.monumentbrowser;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import android.support.v7.widget.RecyclerView;

/**
 * On the UI thread, builds a DownloadsAdapter for the scanned files and attaches it to the history
 * view.
 */
final class ShowFilesRunnable implements Runnable {
    private ArrayList files;
    private ScanFilesRunnable parent;

    public void run() {
        RecyclerView historyView = this.parent.activity.getFilesView();
        if (historyView == null) {
            Intrinsics.throwNpe();
        }

        DownloadsAdapter adapter = new DownloadsAdapter(this.parent.activity, this.parent.filter, this.files, historyView);
        // The column count comes from the scanner's shared int reference and is read when this
        // runs.
        adapter.setColumns(this.parent.titleRef.element);
        RecyclerView recycler = this.parent.activity.getFilesView();
        if (recycler == null) {
            Intrinsics.throwNpe();
        }

        // The adapter is attached before refresh is called. The view is fetched again, so a view
        // removed in the meantime throws NullPointerException.
        recycler.setAdapter((RecyclerView.Adapter)adapter);
        adapter.refresh();
    }

    ShowFilesRunnable(ScanFilesRunnable parent, ArrayList files) {
        this.parent = parent;
        this.files = files;
    }
}
