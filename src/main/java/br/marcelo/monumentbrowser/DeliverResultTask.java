/*
 * Delivers the text typed into an input field to a value callback, then hides the dialog and shows
 * an interstitial ad.
 */
package br.marcelo.monumentbrowser;

import android.webkit.ValueCallback;

import com.weldedex.ui.DialogView;
import com.weldedex.ui.InputField;

final class DeliverResultTask implements Runnable {
   
    private MainActivity activity;
    private ValueCallback callback;
    private InputField result;
    private DialogView session;

    @Override
    public final void run() {
        this.callback.onReceiveValue(this.result.getInputText());
        this.session.hide();
        this.activity.showInterstitialAd();
    }

    DeliverResultTask( MainActivity activity,  ValueCallback callback,  InputField result,  DialogView session) {
        this.activity = activity;
        this.callback = callback;
        this.result = result;
        this.session = session;
    }
}
