/*
 * Builds one row of the bookmarks file list and holds the static helpers that open its menus and
 * edit dialogs. The constructor builds one of three forms: a folder row that opens on tap, a link
 * row read from a two-line file, or a "..." row that goes up a folder. The small listener and
 * runnable classes it wires up read its package fields (file, link, adapter, activity, titleView)
 * directly; they do disk work on new threads and post list changes back to the UI thread.
 * onTouchEvent records the touch point, which the menu builders use to place the popup.
 */
package br.marcelo.monumentbrowser;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.marcelu.monumentbrowser.R;

import com.weldedex.ui.DialogView;
import com.weldedex.ui.Metrics;
import com.weldedex.ui.OptionRow;
import com.weldedex.ui.RunnableHolder;
import com.weldedex.ui.StyledTextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

final class FileEntryView extends LinearLayout  {
    /* ========== FIELD DECLARATIONS ========== */
    final BookmarksListView layoutConfig;
    /**
     * Cast from the constructor's context, so a row can only be created with a MainActivity.
     */
    MainActivity activity;
    FileListAdapter adapter;

    /**
     * Set only through setLink: for link rows at build time, and again after an edit. It stays
     * null on folder rows and on the "..." row.
     */
    String link;
    /**
     * The loaders put a folder's parent first in the list; ParentFolderLoader lists the contents
     * of this file when the "..." row is used.
     */
    File file;

    /**
     * Null until ThumbnailApplier swaps a site icon in for folderIcon.
     */
    ImageView icon;
    /**
     * The leading glyph in every form; on a link row ThumbnailApplier may remove it and use the
     * site icon instead.
     */
    StyledTextView folderIcon;
    StyledTextView titleView;
    /**
     * Created only in the first branch of the constructor, so it is null on the "..." row; that is
     * why it is added only if non-null.
     */
    private StyledTextView menuIcon;

    private BookmarksListView parentConfig;
    /**
     * Row-relative coordinates of the last ACTION_DOWN, added to the row's window position to
     * place popup menus.
     */
    float touchX = 0, touchY = 0;

    /* ========== PUBLIC API ========== */
    public FileEntryView(BookmarksListView requestedConfig, Context context, BookmarksListView config, FileListAdapter fileListAdapter, File fileListElement, int directoryDepth)
    {
        super(context);
        layoutConfig = requestedConfig; activity = (MainActivity) context; adapter = fileListAdapter;
        file = fileListElement; parentConfig = config;

        setGravity(Gravity.CENTER_VERTICAL);
        int padding = Metrics.mediumSpacing;
        setPadding(padding, padding, padding, padding);
        setBackgroundResource(R.drawable.pressed_effect_cyan);

        // Every row has a fixed size: the full screen width by 50 dp.
        AbsListView.LayoutParams frameLayoutParams = new AbsListView.LayoutParams(activity.getScreenWidth(), Metrics.dpToPx(50));
        setLayoutParams(frameLayoutParams);

        titleView = new StyledTextView(activity, ThemeColors.colorPalette[ThemeColors.currentTheme][ThemeColors.textIndex]);
        titleView.setLayoutParams(requestedConfig.titleParams);
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        // The "..." form is chosen only when directoryDepth is 0 and a folder is open. At the
        // root, currentFolder is null, so every row, including the one at depth 0, is a normal
        // entry.
        if (directoryDepth != 0 || requestedConfig.currentFolder == null)
        {
            if (file.isDirectory())
            {
                folderIcon = new StyledTextView(activity);
                folderIcon.setAlpha(0.6f);
                folderIcon.setTextSize(22);
                folderIcon.setText("\ue2c7");
                folderIcon.setTextColor(0xFF0AC7CE);
                folderIcon.setGravity(Gravity.CENTER);
                folderIcon.setTypeface(Metrics.iconTypeface);
                folderIcon.setLayoutParams(requestedConfig.iconParams);
                Metrics.views.setElevation(folderIcon, 10);
                addView(folderIcon);

                // A folder row opens on tap through a background load and shows the edit and
                // remove menu on long press.
                titleView.setText(file.getName());
                setOnClickListener(new FolderOpenClickListener(this));
                setOnLongClickListener(new FolderLongClickListener(this));
            }
            else if (file.isFile())
            {
                // A link file holds the title on the first line and the URL on the second
                try
                {
                    // On any read error the link setup is skipped and the row keeps only its title
                    // view and menu icon. readLine returns null for a missing line, so a one-line
                    // file gives a null URL.
                    FileInputStream fileInputStream = new FileInputStream(file);
                    InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    String title = bufferedReader.readLine();
                    String url = bufferedReader.readLine();

                    folderIcon = new StyledTextView(activity);
                    folderIcon.setText("\ue867");
                    folderIcon.setTextSize(22);
                    folderIcon.setTextColor(0xFF0AC7CE);
                    folderIcon.setTypeface(Metrics.iconTypeface);
                    folderIcon.setGravity(Gravity.CENTER);
                    folderIcon.setLayoutParams(requestedConfig.iconParams);
                    Metrics.views.setElevation(folderIcon, 10);
                    addView(folderIcon);

                    // The icon lookup runs on its own thread and changes the view later through
                    // the UI thread, so the row first shows the glyph.
                    new Thread(new ThumbnailLoader(this, url)).start();

                    titleView.setText(title);
                    // setLink installs the tap listener; a link row's long press opens the edit,
                    // copy and remove menu.
                    setLink(url);
                    setOnLongClickListener(new LinkEntryLongClickListener(this));

                    bufferedReader.close();
                    inputStreamReader.close();
                    fileInputStream.close();
                }
                catch (Exception e) {e.printStackTrace();}
            }

            menuIcon = new StyledTextView(activity);
            menuIcon.setAlpha(0.6f);
            menuIcon.setTextSize(20);
            menuIcon.setText("\ue5d7");
            menuIcon.setGravity(Gravity.CENTER);
            menuIcon.setTypeface(Metrics.iconTypeface);
            menuIcon.setLayoutParams(requestedConfig.menuParams);
            // The drag starts from the menu icon and not from the row, because the row's own long
            // press opens its menu.
            menuIcon.setOnLongClickListener(new DragStartListener(this));
        }
        else
        {
            // Entry that navigates up to the parent folder
            folderIcon = new StyledTextView(activity);
            folderIcon.setAlpha(0.6f);
            folderIcon.setTextSize(22);
            folderIcon.setText("\ue2c7");
            folderIcon.setTextColor(0xFF0AC7CE);
            folderIcon.setGravity(Gravity.CENTER);
            folderIcon.setTypeface(Metrics.iconTypeface);
            folderIcon.setLayoutParams(requestedConfig.iconParams);
            Metrics.views.setElevation(folderIcon, 10);
            addView(folderIcon);
            titleView.setText("...");

            // This row gets no long-press listener and no menu icon, so it cannot be edited,
            // removed or dragged.
            setOnClickListener(new ParentFolderClickListener(this));
        }

        // Children are added in the order icon, title, menu; ThumbnailApplier inserts at index 0
        // so the thumbnail keeps the first place.
        addView(titleView);
        if (menuIcon != null)
            addView(menuIcon);
    }

    @Override public final boolean onTouchEvent(MotionEvent event)
    {
        // super still detects clicks and long clicks, and returning true consumes every event, so
        // the later moves and the lift reach this row.
        super.onTouchEvent(event);
        // Remember where the touch started so popup menus open there
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
        }
        return true;
    }

    /**
     * Menu for folder rows: Edit renames the folder through a text input, and Remove asks for
     * confirmation, then deletes recursively.
     */
    static void showEditRemoveMenu(FileEntryView mainView)
    {
        ConstraintLayout parent = ((MainActivity) mainView.getContext()).getRootLayout();
        DialogView dialogView;
        int[] coords = new int[2];
        // The popup is anchored at the row's window position plus the last touch point. For
        // example, a row at (0, 400) touched at (120, 25) opens the menu at (120, 425).
        mainView.getLocationInWindow(coords);
        coords[0] += mainView.touchX;
        coords[1] += mainView.touchY;

        int menuSize = Metrics.dp(160);
        dialogView = DialogView.create(parent, coords, menuSize, menuSize);

        OptionRow editRow = new OptionRow(0xE150, mainView.getContext().getString(R.string.edit), dialogView.getContext());
        editRow.clickAction = new RunnableHolder(new RenameActionRunnable(mainView, dialogView));
        OptionRow removeRow = new OptionRow(0xE872, mainView.getContext().getString(R.string.remove), dialogView.getContext());
        removeRow.clickAction = new RunnableHolder(new DeleteConfirmRunnable(mainView, dialogView));

        dialogView.addOption(editRow);
        dialogView.addOption(removeRow);
        dialogView.show(parent);
    }

    /**
     * This also replaces the tap listener, so a row given a link opens it on tap.
     * RenameFinishRunnable calls it again after an edit.
     */
    final void setLink(String url)
    {
        link = url;
        setOnClickListener(new LinkClickListener(this));
    }

    /**
     * Link-row menu, placed as in showEditRemoveMenu. Edit changes the title and URL, Copy copies
     * the link, and Remove deletes this one file with no confirm step.
     */
    static void showEditCopyRemoveMenu(FileEntryView mainView)
    {
        ConstraintLayout parent = ((MainActivity) mainView.getContext()).getRootLayout();
        DialogView dialogView;
        int[] coords = new int[2];
        mainView.getLocationInWindow(coords);
        coords[0] += mainView.touchX;
        coords[1] += mainView.touchY;
        int menuSize = Metrics.dp(160);
        dialogView = DialogView.create(parent, coords, menuSize, menuSize);

        OptionRow editRow = new OptionRow(0xE150, mainView.getContext().getString(R.string.edit), dialogView.getContext());
        editRow.clickAction = new RunnableHolder(new EditPropertiesRunnable(mainView, dialogView));
        OptionRow copyRow = new OptionRow(0xE14D, mainView.getContext().getString(R.string.copy_link), dialogView.getContext());
        copyRow.clickAction = new RunnableHolder(new CopyEntryLinkAction(mainView, dialogView));
        OptionRow removeRow = new OptionRow(0xE872, mainView.getContext().getString(R.string.remove), dialogView.getContext());
        removeRow.clickAction = new RunnableHolder(new FileDeleteAnimator(mainView, dialogView));

        dialogView.addOption(editRow);
        dialogView.addOption(copyRow);
        dialogView.addOption(removeRow);
        dialogView.show(parent);
    }

    /**
     * Opens a two-field dialog filled with the row's title and link. The same TitleValuePair
     * objects go to RenameFinishRunnable, which reads their values when it runs.
     */
    static void editProperties(FileEntryView mainView)
    {
        TitleValuePair nameProperty = new TitleValuePair("Название", mainView.titleView.getText().toString());
        TitleValuePair linkProperty = new TitleValuePair("URL", mainView.link);
        TitleValuePair configs[] = {nameProperty, linkProperty};

        RenameFinishRunnable replaceNameAndLink = new RenameFinishRunnable(mainView, nameProperty, linkProperty);
        mainView.activity.showFieldsDialog(configs, replaceNameAndLink);
    }

    /**
     * Folder rename: the input starts with the current title, and FileEntryRenameCallback renames
     * the file on disk.
     */
    static void showRenameDialog(FileEntryView mainView)
    {
        mainView.activity.showTextInputDialog(mainView.getContext().getString(R.string.title), mainView.titleView.getText().toString(), new FileEntryRenameCallback(mainView));
    }
}
