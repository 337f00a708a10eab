/*
 * Turns the reader script's text into speech. It strips the JSON quotes and picks a locale from
 * the language code. It then creates the shared engine with a TtsInitListener that speaks once the
 * engine is ready.
 */
package br.marcelo.monumentbrowser;

import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.webkit.ValueCallback;

import java.util.Locale;

final class SpeechScriptCallback implements ValueCallback {

    @Override
    public final void onReceiveValue(Object result) {
        String raw = (String) result;
        // Results under five characters, such as null or an empty quoted string, are ignored.
        if (raw.length() < 5) return;
        // The outer quotes are cut off, and each escaped \n becomes five spaces.
        String content = raw.substring(1, raw.length() - 1).replace("\\n", "     ");
        Locale locale;
        if (speakTask.language.contains("-")) {
            try {
                String[] parts = speakTask.language.split("-");
                if (Build.VERSION.SDK_INT < 21) {
                    locale = Locale.getDefault();
                } else {
                    // "en-us" becomes language en with region US. Before API 21, Locale.Builder is
                    // unavailable, so the device locale is used.
                    locale = new Locale.Builder().setLanguage(parts[0]).setRegion(parts[1].toUpperCase()).build();
                }
            } catch (Exception e) {
                // A code like "en-" splits into one part, so parts[1] throws and the
                // plain-language fallback is used.
                locale = new Locale(speakTask.language);
            }
        } else {
            locale = new Locale(speakTask.language);
        }
        System.out.println(locale);

        // Any code starting with "default" replaces the parsed locale with the device locale.
        if (speakTask.language.startsWith("default")) {
            locale = Locale.getDefault();
        }
        BrowserTab.tts = new TextToSpeech(speakTask.tab.activity, new TtsInitListener(this, locale, content));
    }

    SpeechScriptCallback(SpeakTask speakTask) {
        this.speakTask = speakTask;
    }

    final SpeakTask speakTask;
}
