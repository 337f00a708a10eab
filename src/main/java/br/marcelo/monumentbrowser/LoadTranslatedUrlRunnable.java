package br.marcelo.monumentbrowser;

/**
 * Loads the translator address on the UI thread when translation is switched on.
 */
final class LoadTranslatedUrlRunnable implements Runnable {
    private TranslateUrlTask task;
    private String url;

    LoadTranslatedUrlRunnable(TranslateUrlTask translateUrlTask, String str) {
        this.task = translateUrlTask;
        this.url = str;
    }

    @Override
    public final void run() {
        task.browser.loadUrl(url);
    }
}
