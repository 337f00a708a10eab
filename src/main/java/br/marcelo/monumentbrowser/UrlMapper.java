/*
 * Rewrites a URL; TranslatedUrlDecoder returns the page behind a translator address.
 */
package br.marcelo.monumentbrowser;

public interface UrlMapper {
    String decode(String url);
}
