package br.marcelo.monumentbrowser;

import android.view.View;
import android.webkit.ValueCallback;
import kotlin.jvm.internal.Ref;

/**
 * Opens the download menu prefilled with the name in nameRef. The chosen name then goes to
 * SaveNameCallback.
 */
final class SaveClickListener implements View.OnClickListener {
    final MainActivity activity;
    final String path;
    final BrowserTab tab;
    private Ref.ObjectRef nameRef;

    public final void onClick(View v) {
        // 48 is the default-argument bit mask. Arguments left null here take the method's
        // defaults.
        this.activity.showDownloadMenu((String) nameRef.element, this.path, null, (ValueCallback) new SaveNameCallback(this), null, null);
    }

    SaveClickListener(MainActivity activity, Ref.ObjectRef nameRef, String path, BrowserTab tab) {
        this.activity = activity;
        this.nameRef = nameRef;
        this.path = path;
        this.tab = tab;
    }
}
