/*
 * Shared, stateless action that turns off the setting allowing the location dialog.
 */
package br.marcelo.monumentbrowser;

final class LocationDisableTask implements Runnable {
    public static final LocationDisableTask INSTANCE = new LocationDisableTask();

    @Override
    public final void run() {
        HostActions.setAllowLocationDialog(false);
    }
}
