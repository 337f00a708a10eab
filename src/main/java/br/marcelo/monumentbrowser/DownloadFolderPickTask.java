/*
 * Opens the activity's storage folder chooser. When a folder path comes back through the callback,
 * it writes that path into the folder input field and enables saving downloads there.
 */
package br.marcelo.monumentbrowser;

import com.weldedex.ui.InputField;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DownloadFolderPickTask implements Runnable {
    private MainActivity activity;
    final InputField folderField;

    DownloadFolderPickTask(MainActivity activity, InputField folderField) {
        this.activity = activity;
        this.folderField = folderField;
    }



    @Override
    public final void run() {

        // Only starts the chooser; the field and the setting change later, inside the callback,
        // and only if it is invoked.
        this.activity.chooseStorageFolder((Function1)(new InputCallback()));
    }

    // Stores the chosen folder and turns on saving downloads to it
    private final class InputCallback extends Lambda implements Function1 {

        InputCallback() {
            // Arity 1: the callback takes a single argument, the chosen path as a String.
            super(1);
        }

        @Override
        public final Object invoke(Object value) {
            String it = (String) value;
            // A null path throws here, before the field or the setting is touched.
            Intrinsics.checkParameterIsNotNull(it, "it");
            folderField.setInputText(it);
            HostActions.setSaveDlOnCustom(true);
            return Unit.INSTANCE;
        }
    }
}
