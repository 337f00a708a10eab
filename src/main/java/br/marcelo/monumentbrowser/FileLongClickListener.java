/*
 * Long-pressing a file row opens a small popup at the touch point with rename, share and remove
 * options. Each option's RunnableHolder wraps a runnable that keeps this listener and the dialog.
 * Through these, the action can reach the file, the row and the list container, and can dismiss
 * the popup.
 */
package br.marcelo.monumentbrowser;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import br.marcelu.monumentbrowser.R;

import com.weldedex.ui.DialogView;
import com.weldedex.ui.Metrics;
import com.weldedex.ui.OptionRow;
import com.weldedex.ui.RunnableHolder;

import java.io.File;

final class FileLongClickListener implements View.OnLongClickListener {
    FileLongClickListener(FileItemView item, File file, LinearLayout layout) {
        this.itemView = item;
        this.file = file;
        this.container = layout;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The anchor is the row's window position plus the touch point inside it: a row at (0,
        // 400) touched at (120, 30) gives (120, 430).
        int[] coords = new int[2];
        itemView.getLocationInWindow(coords);
        coords[0] += (int) itemView.touchX;
        coords[1] += (int) itemView.touchY;
        ConstraintLayout rootLayout = itemView.getXcontext().getRootLayout();
        // The popup is 165 by 110 dp, converted to pixels for the screen density.
        DialogView dialog = DialogView.create((ViewGroup) rootLayout, coords, Metrics.dpToPx(165), Metrics.dpToPx(110));
        OptionRow renameOption = new OptionRow(57680, itemView.getXcontext().getString(R.string.rename), itemView.getXcontext());
        RunnableHolder renameAction = new RunnableHolder((Runnable) new RenameRunnable(this, dialog));
        renameOption.clickAction = renameAction;
        OptionRow shareOption = new OptionRow(59405, itemView.getXcontext().getString(R.string.share), itemView.getXcontext());
        RunnableHolder shareAction = new RunnableHolder((Runnable) new ShareRunnable(this, dialog));
        shareOption.clickAction = shareAction;
        OptionRow removeOption = new OptionRow(59506, itemView.getXcontext().getString(R.string.remove), itemView.getXcontext());
        RunnableHolder removeAction = new RunnableHolder((Runnable) new RemoveRunnable(this, dialog));
        removeOption.clickAction = removeAction;
        // Options appear in the order they are added: rename, share, remove.
        dialog.addOption(renameOption);
        dialog.addOption(shareOption);
        dialog.addOption(removeOption);
        ConstraintLayout rootLayout1 = itemView.getXcontext().getRootLayout();
        dialog.show((ViewGroup) rootLayout1);
        // Returning true marks the long press as handled, so no click follows when the finger
        // lifts.
        return true;
    }

    /**
     * These fields are package-visible so the option runnables and their follow-up steps can read
     * them.
     */
    final FileItemView itemView;
    final File file;
    final LinearLayout container;
}
