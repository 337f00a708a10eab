package br.marcelo.monumentbrowser.downloadService;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens a file in the app the system picks for its type, e.g. when a finished download's
 * notification is tapped; the file goes out through the app's FileProvider.
 */
public final class FileOpener {
    public FileOpener(File file, Context context) {
        // Null arguments throw at once.
        Intrinsics.checkParameterIsNotNull(file, "file");
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The type comes from the extension; an unknown one lets every viewer offer itself.
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()).toLowerCase();
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeType == null) {
            mimeType = "*/*";
        }
        // getUriForFile throws when no provider with this authority covers the file.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".files", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The viewer gets a content URI, readable through the grant flag below, not a file path.
        intent.setDataAndType(uri, mimeType);
        // A service or the application context may start it, so it needs a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Throws ActivityNotFoundException when no app handles the type.
        context.startActivity(intent);
    }
}
