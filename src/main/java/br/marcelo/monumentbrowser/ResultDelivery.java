package br.marcelo.monumentbrowser;

import android.webkit.ValueCallback;

import com.weldedex.ui.DialogView;
import com.weldedex.ui.InputField;

/**
 * Closes the dialog first, then passes the field's current text to the web value callback.
 */
final class ResultDelivery implements Runnable {
    private ValueCallback valueCallback;
    private InputField item;
    private DialogView callback;


    ResultDelivery(DialogView callback, ValueCallback valueCallback, InputField item) {
        this.callback = callback;
        this.valueCallback = valueCallback;
        this.item = item;
    }

    @Override
    public final void run() {
        callback.dismiss();
        valueCallback.onReceiveValue(item.getInputText());
    }
}
