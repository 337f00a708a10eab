/*
 * Posted to the UI thread by TranslateUrlTask to load the decoded original address in the task's
 * browser.
 */
package br.marcelo.monumentbrowser;

final class LoadOriginalUrlRunnable implements Runnable {
    private TranslateUrlTask task;
    private String url;

    LoadOriginalUrlRunnable(TranslateUrlTask task, String url) {
        this.task = task;
        this.url = url;
    }

    @Override
    public final void run() {
        task.browser.loadUrl(url);
    }
}
