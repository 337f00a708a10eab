/*
 * Toggles translation for a page. If the source URL is already a translator address, the text
 * after &a= is decoded and loaded, the address bar gets a fresh listener from createUrlListener
 * and the translator script feature is dropped. Otherwise the browser gets a TranslatedUrlDecoder,
 * the address bar a TranslatedUrlHandler, the translator script is registered once and the
 * translator address is loaded.
 */
package br.marcelo.monumentbrowser;

import android.net.Uri;

import java.util.Locale;

final class TranslateUrlTask implements Runnable {
    final BrowserWebView browser;
    private String sourceUrl;

    TranslateUrlTask(BrowserWebView browser, String sourceUrl) {
        this.browser = browser;
        this.sourceUrl = sourceUrl;
    }

    @Override
    public final void run() {
        String originalUrl;
        try {
            // The target language is the device locale's language code, and the page URL is
            // percent-encoded after &a=, so Uri.decode of that tail returns it.
            String translatorUrl = new StringBuilder("https://www.translatetheweb.com/?from=&to=")
                    .append(Locale.getDefault().getLanguage()).append("&a=").append(Uri.encode(sourceUrl)).toString();
            // Only the fixed start of the translator address is compared
            if (sourceUrl.startsWith(translatorUrl.substring(0, 23))) {
                // indexOf plus 3 skips the three characters of &a=.
                originalUrl = Uri.decode(sourceUrl.substring(sourceUrl.indexOf("&a=") + 3));
                browser.tab.addressBar.urlListener = browser.tab.addressBar.createUrlListener();
                try {
                    BrowserTab.listeners.remove(PageScripts.translatorFeature);
                } catch (Exception unused) {
                }
                PageScripts.translatorFeature = null;
                browser.tab.activity.runOnUiThread(new LoadOriginalUrlRunnable(this, originalUrl));
                return;
            }
            browser.urlMapper = new TranslatedUrlDecoder(this, translatorUrl);
            browser.tab.addressBar.urlListener = new TranslatedUrlHandler(this, translatorUrl);
            if (PageScripts.translatorFeature == null) {
                try {
                    (PageScripts.translatorFeature = new ScriptFeature()).queryScript = FileUtils.readAsset(browser.tab.activity, "features/translator.js");
                    PageScripts.translatorFeature.unqueryScript = "";
                    BrowserTab.listeners.add(PageScripts.translatorFeature);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            browser.tab.activity.runOnUiThread(new LoadTranslatedUrlRunnable(this, translatorUrl));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
