/*
 * Second startup step, run on the UI thread. It looks up the home search box, stores it on the
 * activity and configures it: submit and focus listeners, plus text and hint colors from the
 * theme. It then turns the sequence's three text views into round buttons for search, settings and
 * exit.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.marcelu.monumentbrowser.R;
import kotlin.jvm.internal.Intrinsics;

final class SearchBoxSetup implements Runnable {

    final StartupSequence parent;

    @Override
    public final void run() {
        MainActivity activity = this.parent.activity;
        RelativeLayout layout = this.parent.activity.getHomeSearchSurface();
        if (layout == null) {
            Intrinsics.throwNpe();
        }

        // The box is saved on the activity first; every later step reads it back through the
        // getter.
        activity.setUrlInput((AutoCompleteTextView) layout.findViewById(R.id.HOME_SEARCH_BOX));
        AutoCompleteTextView urlInput = this.parent.activity.getUrlInput();
        if (urlInput == null) {
            Intrinsics.throwNpe();
        }

        // The listeners take this object, so they reach the activity through
        // parent.parent.activity.
        urlInput.setOnEditorActionListener(new HomeSearchSubmitListener(this));
        urlInput = this.parent.activity.getUrlInput();
        if (urlInput == null) {
            Intrinsics.throwNpe();
        }

        urlInput.setOnFocusChangeListener(new SearchFocusListener(this));
        urlInput = this.parent.activity.getUrlInput();
        if (urlInput == null) {
            Intrinsics.throwNpe();
        }

        urlInput.setTextColor(ThemeColors.getTextColor());
        urlInput = this.parent.activity.getUrlInput();
        if (urlInput == null) {
            Intrinsics.throwNpe();
        }

        urlInput.setHintTextColor(ThemeColors.getAccentColor());
        // First opens the search screen, second toggles settings, and third shows the exit dialog.
        this.parent.firstText.setBackgroundResource(R.drawable.pressed_effect_round);
        this.parent.firstText.setOnClickListener(new HomeButtonClick(this));
        this.parent.secondText.setBackgroundResource(R.drawable.pressed_effect_round);
        this.parent.secondText.setOnClickListener(new SettingsButtonClick(this));
        this.parent.thirdText.setBackgroundResource(R.drawable.pressed_effect_round);
        this.parent.thirdText.setOnClickListener(new ExitButtonClick(this));
    }

    SearchBoxSetup( StartupSequence parent) {
        this.parent = parent;
    }
}
