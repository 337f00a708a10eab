/*
 * A card for one shortcut kept in a folder. A long press goes through LongPressListener, which
 * animates the card and calls showPopupMenu; the menu opens where the press began, using the
 * offset onTouchEvent recorded on ACTION_DOWN. Each menu row runs an action class that reads
 * urlFile, iconFile or folder, so these must be set before the menu is used. setUrl installs the
 * listener that opens the link on click.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.MotionEvent;

import br.marcelu.monumentbrowser.R;

import com.weldedex.ui.DialogView;
import com.weldedex.ui.ImageCard;
import com.weldedex.ui.Metrics;
import com.weldedex.ui.OptionRow;
import com.weldedex.ui.RunnableHolder;

import java.io.File;

public final class ShortcutTile extends ImageCard {
    /**
     * Offset of the last press inside the tile; 0 before any touch, so the menu then opens at the
     * tile's top-left corner.
     */
    private float touchX = 0;
    private float touchY = 0;

    /**
     * Deleted by DeleteTileFolderTask and removed from the adapter items by RemoveAnimationEnd.
     */
    File folder;

    public File urlFile;
    public File iconFile;

    /**
     * Set by SaveShortcutTask; ShortcutClickListener gives the tab this folder only when true.
     */
    public boolean saved = false;

    public ShortcutTile(File folder, Context c) {
        super(c);
        this.folder = folder;
        setOnLongClickListener(new LongPressListener(this));
    }

    public final void showPopupMenu() {
        ConstraintLayout rootView = ((MainActivity) getContext()).getRootLayout();

        int[] coords = new int[2];
        this.getLocationInWindow(coords);
        // Example: a tile at window position (100, 400) pressed at (30, 20) puts the menu at (130,
        // 420).
        coords[0] = (int) (coords[0] + touchX);
        coords[1] = (int) (coords[1] + touchY);

        final DialogView dialogView = DialogView.create(rootView, coords, Metrics.dp(185), Metrics.dp(280));

        // Popup/Open in a new tab
        final OptionRow newTabButton = new OptionRow(0xe06b, getContext().getString(R.string.popup), dialogView.getContext());
        newTabButton.clickAction = new RunnableHolder(new OpenInNewTabAction(this, dialogView));

        // Edit shortcut
        final OptionRow editButton = new OptionRow(0xe150, getContext().getString(R.string.edit), dialogView.getContext());
        editButton.clickAction = new RunnableHolder(new EditShortcutAction(this, dialogView));

        // Create shortcut
        final OptionRow createShortcut = new OptionRow(0xe3ba, getContext().getString(R.string.create_shortcut), getContext());
        // CreateShortcutAction is itself a RunnableHolder and gets the row as its target view,
        // while the other rows wrap a plain Runnable.
        createShortcut.clickAction = new CreateShortcutAction(this, createShortcut, dialogView);

        // Copy link
        final OptionRow copyLinkButton = new OptionRow(0xe14d, getContext().getString(R.string.copy_link), dialogView.getContext());
        copyLinkButton.clickAction = new RunnableHolder(new CopyLinkAction(this, dialogView));

        // Remove
        final OptionRow removeButton = new OptionRow(0xe872, getContext().getString(R.string.remove), dialogView.getContext());
        removeButton.clickAction = new RunnableHolder(new RemoveShortcutAction(this, dialogView));

        dialogView.addOption(newTabButton);
        dialogView.addOption(editButton);
        dialogView.addOption(copyLinkButton);
        dialogView.addOption(createShortcut);
        dialogView.addOption(removeButton);
        dialogView.show(rootView);
    }

    public final void setUrl(String link) {
        // Replaces the click listener, since the URL is captured when the listener is built.
        setOnClickListener(new ShortcutClickListener(this, link));
    }

    /**
     * Remembers where the tile was touched, so that the popup menu
     * built in {@link #showPopupMenu()} opens at that point.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
        }
        // Always true, so the tile keeps receiving the rest of each gesture whatever the
        // superclass returned.
        return true;
    }
}
