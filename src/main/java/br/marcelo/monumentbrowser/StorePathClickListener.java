/*
 * Click listener that hands the file's path to the store function and then dismisses the dialog,
 * so the function runs while the dialog is still showing.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

import com.weldedex.ui.DialogView;

import java.io.File;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class StorePathClickListener implements View.OnClickListener {
    private Function1 store;
    private File file;
    private DialogView dialog;

    StorePathClickListener(Function1 store, File file, DialogView dialog) {
        this.store = store;
        this.file = file;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Function1 store = this.store;
        // getPath gives the path as the File was built, without resolving it.
        String filePath = file.getPath();
        Intrinsics.checkExpressionValueIsNotNull(filePath, "store.path");
        // The path is passed as a plain Object to the store's dialog.
        store.invoke((Object) filePath);
        dialog.dismiss();
    }
}
