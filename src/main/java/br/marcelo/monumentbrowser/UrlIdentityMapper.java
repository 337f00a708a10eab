/*
 * A UrlMapper whose decode returns its input unchanged, including null, so BrowserWebView sees raw
 * URLs.
 */
package br.marcelo.monumentbrowser;

final class UrlIdentityMapper implements UrlMapper {
   private BrowserWebView webView;

   UrlIdentityMapper(BrowserWebView webView) {
      this.webView = webView;
   }

   @Override
   public final String decode(String url) {
      return url;
   }
}
