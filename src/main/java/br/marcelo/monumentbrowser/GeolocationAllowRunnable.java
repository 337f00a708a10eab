/*
 * Grants the pending geolocation request for this call only, with retain false, and adds the
 * origin to BrowserWebView.geolocationAllowed.
 */
package br.marcelo.monumentbrowser;

final class GeolocationAllowRunnable implements Runnable {
    private GeolocationPrompt wrapper;

    GeolocationAllowRunnable(GeolocationPrompt wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void run() {
        wrapper.callback.invoke(wrapper.permissionOrigin, true, false);
        BrowserWebView.geolocationAllowed.add(wrapper.origin);
    }
}
