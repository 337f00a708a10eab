package br.marcelo.monumentbrowser;

import android.content.Intent;
import android.net.Uri;

import com.weldedex.ui.DialogView;

final class OpenMediaIntentTask implements Runnable {
    private MediaMenuTask task;
    private DialogView popup;

    public final void run() {
        this.popup.dismiss();

        // If no app handles the intent or another error occurs, the exception is ignored and
        // nothing opens. The popup is already dismissed by then.
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            Uri uri;
            String mimeType;
            if (this.task.isAudio.element) {
                uri = Uri.parse(this.task.url);
                mimeType = "audio/*";
            } else {
                uri = Uri.parse(this.task.url);
                mimeType = "video/*";
            }

            intent.setDataAndType(uri, mimeType);
            intent.setFlags(268435456);
            this.task.activity.startActivity(intent);
        } catch (Exception e) {
        }
    }

    OpenMediaIntentTask(MediaMenuTask task, DialogView popup) {
        this.task = task;
        this.popup = popup;
    }
}
