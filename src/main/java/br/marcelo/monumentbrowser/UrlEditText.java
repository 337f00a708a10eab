package br.marcelo.monumentbrowser;

import android.graphics.Rect;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;

/**
 * The address bar's edit field. Its focus changes go to focusListener, and the back key, which
 * closes the keyboard, also runs dismissListener so the suggestion overlay goes with it.
 */
public final class UrlEditText extends AutoCompleteTextView {
    FocusChangeListener focusListener = null;
    CompletionHideRunnable dismissListener = null;

    public UrlEditText(MainActivity activity) {
        super(activity);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // The superclass runs first, so the listener sees the field's updated focus state.
        if (focusListener != null) focusListener.onFocusChange(this, focused);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_UP is matched, so one back press runs dismissListener once rather than on
        // both down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && dismissListener != null) {
            dismissListener.run();
        }
        // Passing the superclass result on lets the keyboard still close on back.
        return super.onKeyPreIme(keyCode, event);
    }
}
