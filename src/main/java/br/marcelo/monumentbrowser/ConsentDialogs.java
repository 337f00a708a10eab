/*
 * Shows the two consent dialogs through DialogView and, separately, stores bitmaps in a map under
 * ids taken from a counter. The privacy dialog's actions lead on to the permission dialog, through
 * ConsentResetTask or PermissionDialogTask, and showPrivacyPolicy with false goes straight to it.
 * Both dialog methods cast the context to MainActivity to get the root layout, so any other
 * context throws ClassCastException.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import br.marcelu.monumentbrowser.R;

import com.weldedex.ui.DialogView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Consent dialogs, plus an in-memory store that keeps bitmaps under integer keys.
 */
public class ConsentDialogs {
    /**
     * ConcurrentHashMap rejects null keys, so get or remove with a null Integer throws.
     */
    private Map bitmaps = new ConcurrentHashMap();
    /**
     * Next id to hand out, starting at 0.
     */
    private AtomicInteger num = new AtomicInteger(0);

    public static void showPermissionPolicy(final Context context) {
        String consent = context.getString(R.string.permission_policy);
        DialogView.showDialog(context.getString(R.string.permission_policy_consent_0),
                context.getString(R.string.permission_policy_consent_1),
                consent,
                context.getString(R.string.confirm),
                context.getString(R.string.cancel),
                new StoragePermissionRequester(context),
                new NpaFlagTask(),
                false,
                ((MainActivity) context).getRootLayout());
    }

    public static void showPrivacyPolicy(final Context context, boolean showPrivacy) {
        if (!showPrivacy) {
            showPermissionPolicy(context);
        } else {
            String consent = context.getString(R.string.privacy_police);
            String title = context.getString(R.string.privacy_police_consent_0);
            String msg = "";
            String confirmLabel = context.getString(R.string.continue_accept);
            String cancelLabel = context.getString(R.string.continue_only);

            // Only reached when showPrivacy is true, so the defaults are always replaced here:
            // message consent_1, confirm label continue_only, and no cancel label.
            if (showPrivacy) {
                msg = context.getString(R.string.privacy_police_consent_1);
                confirmLabel = context.getString(R.string.continue_only);
                cancelLabel = null;
            }

            DialogView.showDialog(title,
                    msg,
                    consent,
                    confirmLabel,
                    cancelLabel,
                    new ConsentResetTask(context),
                    new PermissionDialogTask(context),
                    false,
                    ((MainActivity) context).getRootLayout());
        }
    }

    public int put(Bitmap bitmap) {
        if (bitmap == null) {
            Log.w("MonumentBrowser", "Bitmap is null. Skipping putting into the Memory Map.");
            return -1;
        }

        // getAndIncrement gives each call its own id even across threads: the first bitmap gets 0,
        // the next 1.
        int id = num.getAndIncrement();
        bitmaps.put(id, bitmap);
        return id;
    }

    /**
     * The parameter shadows the counter field, so this looks up the given id; an unknown id
     * returns null.
     */
    public Bitmap get(Integer num) {
        return (Bitmap) bitmaps.get(num);
    }

    public void remove(Integer num) {
        bitmaps.remove(num);
    }
}
