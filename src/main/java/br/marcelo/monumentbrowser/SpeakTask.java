/*
 * Toggles read-aloud for a tab. If a speech engine exists, the button returns to the theme's text
 * colour and speech stops. Otherwise the page's IOPVxVReader() script runs, and
 * SpeechScriptCallback handles its result.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

import com.weldedex.ui.IconButton;
import com.weldedex.ui.RunnableHolder;

final class SpeakTask extends RunnableHolder {
    SpeakTask(BrowserTab tab, View view, IconButton option, String language) {
        super(view);
        this.tab = tab;
        this.option = option;
        this.language = language;
    }

    @Override
    public final void run() {
        if (BrowserTab.tts != null) {
            option.setTextColor(ThemeColors.colorPalette[tab.theme][ThemeColors.textIndex]);
            BrowserTab.stopSpeech();
        } else {
            tab.webView.evaluateJavascript("IOPVxVReader();", new SpeechScriptCallback(this));
        }
    }

    /**
     * These fields are package-visible so the speech callbacks can reach the tab, button and
     * language.
     */
    final BrowserTab tab;
    final IconButton option;
    final String language;
}
