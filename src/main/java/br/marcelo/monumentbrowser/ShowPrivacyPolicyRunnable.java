/*
 * Settings callback that shows the privacy policy dialog for the activity, passing true to
 * showPrivacyPolicy.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;

final class ShowPrivacyPolicyRunnable implements Runnable {
    private SettingsMenuBuilder parent;

    ShowPrivacyPolicyRunnable(SettingsMenuBuilder settingsMenuBuilder) {
        this.parent = settingsMenuBuilder;
    }

    public final void run() {
        ConsentDialogs.showPrivacyPolicy((Context) this.parent.owner.activity, true);
    }
}
