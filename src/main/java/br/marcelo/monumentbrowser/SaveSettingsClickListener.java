/*
 * Click handler that saves the settings in a fixed order. It stores a changed home page, checks
 * and saves the custom download folder, and writes or deletes the home screen URL file. It then
 * toggles the settings panel. Each step reads the input fields at click time, and exceptions in
 * the folder step are swallowed so the later steps still run.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

import com.weldedex.ui.InputField;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

final class SaveSettingsClickListener implements View.OnClickListener {
    private MainActivity activity;
    private InputField homePageField;
    private InputField folderField;
    private InputField homeScreenField;


    SaveSettingsClickListener(MainActivity activity,  InputField homePageField,  InputField folderField,  InputField homeScreenField) {
        this.activity = activity;
        this.homePageField = homePageField;
        this.folderField = folderField;
        this.homeScreenField = homeScreenField;
    }

    @Override
    public final void onClick(View it) {
        // The home page is written only when the field text differs from the stored value;
        // areEqual also treats two nulls as equal.
        if (!Intrinsics.areEqual((Object)HostActions.homePage, (Object)this.homePageField.getInputText())) {
            HostActions.setHomePage(this.homePageField.getInputText());
        }

        File folder;
        // The folder step runs only while custom download saving is enabled.
        if (HostActions.isSaveDlOnCustom()) {
            try {
                // The download folder path constant is appended to the typed folder, so existence
                // is checked on that subfolder while the saved path is the typed text itself.
                folder = new File(this.folderField.getInputText(), IntentExtras.DOWNLOAD_FOLDER_PATH);
                boolean exists = folder.exists();
                if (!exists) {
                    try {
                        exists = folder.mkdirs();
                    } catch (Exception e) {
                    }
                }

                // A subfolder that neither exists nor could be created turns custom saving off
                // instead of storing the path.
                if (exists) {
                    HostActions.saveCustomDownloadPath(this.folderField.getInputText());
                } else {
                    HostActions.setSaveDlOnCustom(false);
                }
            } catch (Exception e) {
            }
        }

        // When the home screen field is active, a value longer than one character is written to the hmx file;
        // a shorter one deletes that file instead.
        if (this.homeScreenField.isActivated()) {
            String url = this.homeScreenField.getInputText();
            // A value of one character or none, such as an empty field, deletes the file instead
            // of writing it.
            if (url.length() > 1) {
                Intrinsics.checkExpressionValueIsNotNull(url, "xurl");
                // Add the scheme when the address has none
                if (!StringsKt.startsWith(url, AppConstants.SCHEME_HTTP, false)) {
                    url = AppConstants.HTTPS_PREFIX + url;
                }
                FileUtils.writeText(this.activity.getHomeScreenUrlFile(), url);
            } else {
                this.activity.getHomeScreenUrlFile().delete();
            }
        }

        // Runs after all save steps, whatever they did.
        this.activity.toggleSettings();
    }
}
