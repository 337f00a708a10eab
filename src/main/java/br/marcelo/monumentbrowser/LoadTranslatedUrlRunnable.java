/*
 * Posted to the UI thread by TranslateUrlTask to load the translator address built for the current
 * page in the task's browser.
 */
package br.marcelo.monumentbrowser;

final class LoadTranslatedUrlRunnable implements Runnable {
    private TranslateUrlTask task;
    private String url;

    LoadTranslatedUrlRunnable(TranslateUrlTask task, String url) {
        this.task = task;
        this.url = url;
    }

    @Override
    public final void run() {
        task.browser.loadUrl(url);
    }
}
