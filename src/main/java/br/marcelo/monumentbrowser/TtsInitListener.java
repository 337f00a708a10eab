/*
 * Speaks the prepared text once the shared engine finishes starting, at 0.9 speed in the chosen
 * locale, then shows the speak button in the accent colour.
 */
package br.marcelo.monumentbrowser;

import android.os.Build;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

final class TtsInitListener implements TextToSpeech.OnInitListener {
    TtsInitListener(SpeechScriptCallback callback, Locale locale, String text) {
        speechCallback = callback;
        this.locale = locale;
        this.text = text;
    }

    @Override
    public final void onInit(int status) {
        // A failed start triggers a shutdown.
        if (status == TextToSpeech.SUCCESS) {
            // The listener uses the static BrowserTab.tts, which the callback assigns from the
            // engine's constructor.
            BrowserTab.tts.setSpeechRate(0.9f);
            BrowserTab.tts.setLanguage(locale);
            if (Build.VERSION.SDK_INT < 21) {
                // QUEUE_FLUSH drops anything still queued. Before API 21 only the older speak
                // overload with a HashMap exists; later versions use the Bundle and utterance id
                // form.
                BrowserTab.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            } else {
                BrowserTab.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
            }
            speechCallback.speakTask.option.setTextColor(ThemeColors.accentColor);
        } else if (status == TextToSpeech.ERROR) {
            BrowserTab.tts.shutdown();
        }
    }

    private SpeechScriptCallback speechCallback;
    private Locale locale;
    private String text;
}
