/*
 * Refuses the pending geolocation request for this call only, with retain false, and adds the
 * origin to BrowserWebView.geolocationDenied.
 */
package br.marcelo.monumentbrowser;

final class GeolocationDenyRunnable implements Runnable {
    private GeolocationPrompt wrapper;

    GeolocationDenyRunnable(GeolocationPrompt wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void run() {
        wrapper.callback.invoke(wrapper.permissionOrigin, false, false);
        BrowserWebView.geolocationDenied.add(wrapper.origin);
    }
}
