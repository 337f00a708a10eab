/*
 * A single-method callback that receives a URL string.
 */
package br.marcelo.monumentbrowser;

public interface UrlCallback {
   void onUrl(String url);
}
