/*
 * Kotlin no-argument lambda that reveals a download's status area and wires its resume and cancel
 * buttons. The listeners receive this object so they can reach the download, the shared reference
 * and the file.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import android.view.ViewGroup;

import br.marcelu.monumentbrowser.R;

import com.weldedex.ui.OptionRow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import kotlin.jvm.internal.Ref;

final class StatusOptionsFunction extends Lambda implements Function0 {
    StatusOptionsFunction(DownloadRunnable download, Ref.ObjectRef ref, File file) {
        // The arity is 0, as Function0 requires.
        super(0);
        this.download = download;
        this.ref = ref;
        this.file = file;
    }

    @Override
    public final Object invoke() {
        ViewGroup extraOptions = download.download.statusContainer;
        extraOptions.setVisibility(View.VISIBLE);
        OptionRow resumeRow = download.download.resumeButton;
        // The button reads resume if the download was resumed, otherwise restart.
        String string = download.download.resumed ? download.activity.getString(R.string.resume) : download.activity.getString(R.string.restart);
        resumeRow.setTitle(string);
        download.download.resumeButton.setOnClickListener(new ResumeDownloadClickListener(this));
        download.download.cancelButton.setOnClickListener(new RemoveItemClickListener(this));
        // Function0 must return an object, so the Kotlin Unit value stands for no result.
        return Unit.INSTANCE;
    }

    final DownloadRunnable download;
    /**
     * Ref.ObjectRef is a mutable holder shared with the code that built this lambda.
     */
    final Ref.ObjectRef ref;
    final File file;
}
