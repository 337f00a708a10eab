/*
 * Asks the user for a new folder name through the activity's text input dialog, and hands the
 * entered name to CreateFolderCallback, which makes the folder.
 */
package br.marcelo.monumentbrowser;

import android.webkit.ValueCallback;

import br.marcelu.monumentbrowser.R;

import kotlin.jvm.internal.Intrinsics;

final class CreateFolderRunnable implements Runnable {
    public void run() {
        MainActivity activity = this.activity;
        String title = this.activity.getString(R.string.title);

        // Throws here if getString returned null, before any dialog opens.
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.title)");
        activity.showTextInputDialog(title, "Новая папка", (ValueCallback) (new CreateFolderCallback(this)));
    }

    CreateFolderRunnable(MainActivity activity) {
        this.activity = activity;
    }

    final MainActivity activity;

}
