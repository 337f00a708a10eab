package br.marcelo.monumentbrowser;

/**
 * Loads the restored original URL when translation is switched off.
 */
final class LoadOriginalUrlRunnable implements Runnable {
    private TranslateUrlTask task;
    private String url;

    LoadOriginalUrlRunnable(TranslateUrlTask translateUrlTask, String str) {
        this.task = translateUrlTask;
        this.url = str;
    }

    @Override
    public final void run() {
        task.browser.loadUrl(url);
    }
}
