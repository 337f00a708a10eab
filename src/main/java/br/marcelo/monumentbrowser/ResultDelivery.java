package br.marcelo.monumentbrowser;

import android.webkit.ValueCallback;

import com.weldedex.ui.DialogView;
import com.weldedex.ui.InputField;

/**
 * Closes the dialog first, then passes the field's current text to the web value dialog.
 */
final class ResultDelivery implements Runnable {
    private ValueCallback valueCallback;
    private InputField item;
    private DialogView dialog;


    ResultDelivery(DialogView dialog, ValueCallback valueCallback, InputField item) {
        this.dialog = dialog;
        this.valueCallback = valueCallback;
        this.item = item;
    }

    @Override
    public final void run() {
        dialog.dismiss();
        valueCallback.onReceiveValue(item.getInputText());
    }
}
