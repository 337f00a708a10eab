package br.marcelo.monumentbrowser;

import android.view.View;

/**
 * Click handler for the action button: stops speech if it is active, otherwise injects the
 * reader-mode script and template.
 */
final class ReaderModeListener implements View.OnClickListener {
    final AddressBar owner;

    ReaderModeListener(AddressBar owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        this.owner.actionButton.animate().scaleX(0.5F).scaleY(0.5F).setDuration(350L).withEndAction(new ReaderModeResetRunnable(this)).start();
        // A non-null tts means speech is running, so this click only stops it and injects nothing.
        if (BrowserTab.tts != null) {
            BrowserTab.stopSpeech();
        } else {
            BrowserTab tab = this.owner.tab;

            try {
                // Two newlines separate the script text from the template appended after it.
                String script = FileUtils.readText(HostActions.getCorexFile()) + "\n\n";
                ReaderBarCallback callback = new ReaderBarCallback(tab);
                String css;
                String foreground;
                // Theme mode 0 picks the light background; any other value picks the dark one.
                if (ThemeColors.currentTheme == 0) {
                    // Font size is the stored page size plus 15, so a setting of 3 gives 18.
                    css = PageScripts.readingModeScript.queryScript.replace("#FONTSIZE", "" + (HostActions.getReadModePageSize() + 15)).replace("#BACKGROUND", "#F9F5E8");
                    foreground = "#333";
                } else {
                    css = PageScripts.readingModeScript.queryScript.replace("#FONTSIZE", "" + (HostActions.getReadModePageSize() + 15)).replace("#BACKGROUND", "#050F1E");
                    foreground = "#FAFAFA";
                }

                css = css.replace("#FOREGROUND", foreground);
                // The script and template go into one evaluateJavascript call, and the callback
                // receives its result.
                tab.webView.evaluateJavascript(script + css, callback);

                // A page zoom, when one is set, is applied again to the new reader view.
                if (PageScripts.zoomScript != null) {
                    PageScripts.zoomScript.apply(tab);
                }
            } catch (Exception e) {
            }

        }
    }
}
