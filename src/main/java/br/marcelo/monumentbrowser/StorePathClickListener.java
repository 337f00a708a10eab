package br.marcelo.monumentbrowser;

import android.view.View;

import com.weldedex.ui.DialogView;

import java.io.File;

/**
 * On click, hands the file's path to the store and closes the dialog.
 */
final class StorePathClickListener implements View.OnClickListener {
    private a.c.a.b store;
    private File file;
    private DialogView callback;

    StorePathClickListener(a.c.a.b store, File file, DialogView callback) {
        this.store = store;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        a.c.a.b store = this.store;
        String filePath = file.getPath();
        a.c.b.c.a(filePath, "store.path");
        // The path is passed as a plain Object to the store's callback.
        store.a((Object) filePath);
        callback.dismiss();
    }
}
