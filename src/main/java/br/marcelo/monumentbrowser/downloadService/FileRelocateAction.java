/*
 * Kotlin no-argument function that copies the file held in a shared reference into a folder under
 * the icon file name. It does nothing when no folder was given.
 */
package br.marcelo.monumentbrowser.downloadService;

import br.marcelo.monumentbrowser.AppConstants;
import br.marcelo.monumentbrowser.FileUtils;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class FileRelocateAction extends Lambda implements Function0 {
    private File folder;
    private Ref.ObjectRef fileHolder;

    FileRelocateAction(File folder, Ref.ObjectRef holder) {
        super(0);
        this.folder = folder;
        this.fileHolder = holder;
    }

    @Override
    public final Object invoke() {
		if (folder != null) { 
			File target = new File(folder, AppConstants.KEY_ICON);
			// The holder is read when the function is called, so the caller may fill it after
			// construction; a null element throws.
			File icon = (File) fileHolder.element;

			if (icon == null) {
				Intrinsics.throwNpe();
			}
			FileUtils.copyFile(icon, target);
		}

		return Unit.INSTANCE;
    }
}
