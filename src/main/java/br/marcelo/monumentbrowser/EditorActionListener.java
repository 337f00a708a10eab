package br.marcelo.monumentbrowser;

import android.view.KeyEvent;
import android.widget.TextView;

import com.weldedex.ui.OptionRow;

/**
 * The keyboard's action key in the URL field does what the open button does.
 */
final class EditorActionListener implements TextView.OnEditorActionListener {
    private OptionRow button;

    EditorActionListener(OptionRow button) {
        this.button = button;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        button.performClick();
        // Returning true consumes every action id, so the keyboard's default handling never runs.
        return true;
    }
}
