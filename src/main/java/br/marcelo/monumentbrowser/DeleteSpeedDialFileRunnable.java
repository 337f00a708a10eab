/*
 * Settings callback that deletes the speed dial file found through the activity; the result of
 * delete is ignored.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;

final class DeleteSpeedDialFileRunnable implements Runnable {
    private SettingsMenuBuilder parent;

    DeleteSpeedDialFileRunnable(SettingsMenuBuilder settingsMenuBuilder) {
        this.parent = settingsMenuBuilder;
    }

    public final void run() {
        HostActions.getSpeedDialFile((Context) this.parent.owner.activity).delete();
    }
}
